/*
 * Personal center screen with a profile header and three tabs: participation records, goods won
 * and share posts. Each tab sits over one page of a ViewPager, and TabPagerAdapter creates the
 * fragment for each page. Tapping a tab changes the pager page, and page changes go to a
 * PersonalPageChangeListener built with this activity. The user's profile is requested in
 * initListeners using the uid from the launching intent, and the response goes to the
 * UserInfoListener2 held in callback.
 */
package com.melmevia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.fragment.GetGoodsFragment;
import com.melmevia.fragment.MoSaidanFragment;
import com.melmevia.fragment.RobRecodesFragment;
import com.melmevia.util.StringResponseListener;
import com.melmevia.view.CircleImageView;

/**
 * 个人中心界面
 *
 */
public class PersonalActivity extends BaseActivity {

	TextView titleText;
	TextView expText;
	TextView levelText;
	/**
	 * Same index order as the pager pages: 0 is records, 1 is goods won, 2 is share posts.
	 */
	TextView[] tabs;
	TextView rankText;

	// tabs
	private TextView robRecordsTab; // 参与记录
	private TextView getGoodsTab; // 获得商品
	private TextView basksingleTab; // 晒单

	private ViewPager viewPager; // 中间用于填充的viewpager
	private ImageView backButton; // 返回按钮

	// views
	CircleImageView avatar;
	ImageView levelImage;
	// 指示块：
	private View robRecordsPanel;
	private View getGoodsPanel;
	private View basksinglePanel;
	/**
	 * Indicator panels kept in the same 0 to 2 order as tabs, so a page number can pick both a tab
	 * and its indicator.
	 */
	View[] tabIndicators;

	int currentTab =0;
	public String uid;
	public String nickname;
	/**
	 * Created when the activity is constructed, before any view has been looked up.
	 */
	StringResponseListener callback = new UserInfoListener2(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);
		init();
		
	}

	@Override
	protected void initViews() {
		//三个可能被选中的views
		robRecordsPanel = findViewById(R.id.v_per1);
		getGoodsPanel = findViewById(R.id.v_per2);
		basksinglePanel = findViewById(R.id.v_per3);
		tabIndicators = new View[]{robRecordsPanel, getGoodsPanel, basksinglePanel};

		robRecordsTab=(TextView) findViewById(R.id.tv_robrecodes);
		// The first tab starts selected, matching the pager's initial page 0.
		robRecordsTab.setSelected(true);

		getGoodsTab=(TextView) findViewById(R.id.tv_getgoods);
		basksingleTab=(TextView) findViewById(R.id.tv_basksingle);

		avatar=(CircleImageView) findViewById(R.id.userphoto);
		titleText=(TextView) findViewById(R.id.chenghao);
		expText=(TextView) findViewById(R.id.jingyanzhi);
		levelText=(TextView) findViewById(R.id.tx_dengji);
		rankText=(TextView) findViewById(R.id.qiangming);

		backButton=(ImageView)findViewById(R.id.img_back);
		levelImage=(ImageView) findViewById(R.id.img_dengji);

		tabs = new TextView[]{robRecordsTab, getGoodsTab, basksingleTab};

		viewPager=(ViewPager) findViewById(R.id.vp_personal);
		viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new PersonalPageChangeListener(this));
	}

	@Override
	protected void initData() {

		robRecordsTab.setOnClickListener(this);
		getGoodsTab.setOnClickListener(this);
		basksingleTab.setOnClickListener(this);

		backButton.setOnClickListener(this);


	}

	class TabPagerAdapter extends FragmentPagerAdapter{

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment=null;
			switch (position) {
			case 0:
				fragment=new RobRecodesFragment().newInstance(position);
				break;
			case 1:
				fragment=new GetGoodsFragment().newGetGoodsFragment(position);
				break;
			case 2:
				fragment=new MoSaidanFragment().newInstance(position);
				break;
			default:
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 3;
		}    
	}

	@Override
	protected void initListeners() {
		// The launching intent must carry a "uid" extra; if it does not, getStringExtra returns
		// null and toString throws.
		this.uid = getIntent().getStringExtra("uid").toString();
		ApiClient.loadUserProfile(this,uid, callback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.tv_robrecodes:
			// Tab ids map to pages 0 to 2 in the same order that getItem uses.
			viewPager.setCurrentItem(0);
			break;
		case R.id.tv_getgoods:
			viewPager.setCurrentItem(1);
			break;
		case R.id.tv_basksingle:
			viewPager.setCurrentItem(2);
			break;
		default:
			break;
		}

	}

	
}
