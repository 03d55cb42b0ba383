/*
 * Shows two detail lists in a swipeable ViewPager: page 0 is YueFragment and page 1 is
 * FufenFragment. Clicking either header text jumps to its page. A MoneyInforPageChangeListener is
 * attached to follow swipes, and the tabTitles and tabIndicators arrays share the page order.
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
import com.melmevia.base.BaseActivity;
import com.melmevia.fragment.FufenFragment;
import com.melmevia.fragment.YueFragment;

public class MoneyInforActivity extends BaseActivity {
	private ImageView backButton;
	private View indicatorYue;
	private View indicatorFufen;
	private TextView fufenTab;
	private TextView yueTab;
	/**
	 * Indexed by page: element 0 belongs to the YueFragment page and element 1 to the
	 * FufenFragment page.
	 */
	TextView[] tabTitles;
	View[] tabIndicators;
	private ViewPager viewPager;
	int currentPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moneyinfor);
		// 初始化
		init();
	}

	@Override
	protected void initListeners() {
		// Page 0 is shown first, so its header starts selected; this reads yueTab, so initViews
		// must run first.
		yueTab.setSelected(true);
		fufenTab.setOnClickListener(this);
		yueTab.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.img_back);
		indicatorYue = (View) findViewById(R.id.v_per1);
		indicatorFufen = (View) findViewById(R.id.v_per2);
		tabIndicators = new View[] { indicatorYue, indicatorFufen };
		fufenTab = (TextView) findViewById(R.id.tx_fufenmingxi);
		yueTab = (TextView) findViewById(R.id.tx_yuemingxi);
		backButton = (ImageView) findViewById(R.id.img_back);
		tabTitles = new TextView[] { yueTab, fufenTab };
		viewPager = (ViewPager) findViewById(R.id.vp_moneyinfor);
		viewPager.setAdapter(new MoneyPagerAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new MoneyInforPageChangeListener(this));

	}

	class MoneyPagerAdapter extends FragmentPagerAdapter {
		public MoneyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int currentPage) {
			Fragment fragment = null;
			switch (currentPage) {
			case 0:
				fragment = new YueFragment().newInstance(currentPage);
				break;
			case 1:
				fragment = new FufenFragment().newFufenFragment(currentPage);
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 2;
		}
	}

	@Override
	public void onClick(View button) {
		switch (button.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.tx_yuemingxi:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tx_fufenmingxi:
			viewPager.setCurrentItem(1);
			break;
		}
	}
}
