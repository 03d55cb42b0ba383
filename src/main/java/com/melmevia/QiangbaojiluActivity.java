/*
 * Shows a three-page record screen: a ViewPager whose adapter builds one fragment per page, plus
 * three tab labels and three indicator views held in parallel arrays. Tab clicks move the pager to
 * pages 0, 1 and 2, and page changes go to RecordPageChangeListener, which receives this activity.
 * initData also builds a NearDialog2 whose list is bound to qiShuList through listAdapter. The
 * dialog's finish view is wired to RecordDismissClickListener, and these public fields let other
 * classes reach the dialog, list and adapter.
 */
package com.melmevia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.adater.QiShuAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.fragment.JiluJiexiaoFragment;
import com.melmevia.fragment.JiluJinxingFragment;
import com.melmevia.fragment.JiluQuanbuFragment;
import com.melmevia.model.QiShuEntity;
import com.melmevia.util.NearDialog2;

import java.util.ArrayList;

public class QiangbaojiluActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager viewPager;
	private TextView tabAll;
	private TextView tabProgress;
	private TextView tabSettled;
	private ImageView backImage;
	private View indicator1;
	private View indicator2;
	private View indicator3;
	/**
	 * Parallel to indicatorViews: index i of each array belongs to pager page i, from 0 to 2.
	 */
	TextView[] tabViews;
	View[] indicatorViews;
	int pageIndex = 0;
	/**
	 * The adapter is given this same list instance, so entries added or removed here are the ones
	 * the dialog's list draws from.
	 */
	public ArrayList<QiShuEntity> qiShuList = new ArrayList<QiShuEntity>();
	public NearDialog2 dialogHelper;
	public QiShuAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qiangbaojilu);
		init();
	}

	@Override
	protected void initViews() {
		backImage = (ImageView) findViewById(R.id.img_back);
		indicator1 = findViewById(R.id.v_per1);
		indicator2 = findViewById(R.id.v_per2);
		indicator3 = findViewById(R.id.v_per3);
		indicatorViews = new View[] { indicator1, indicator2, indicator3 };
		tabAll = (TextView) findViewById(R.id.tx_quanbu);
		tabProgress = (TextView) findViewById(R.id.tx_jinxing);
		tabSettled = (TextView) findViewById(R.id.tx_yijingjiexiao);
		tabViews = new TextView[] { tabAll, tabProgress, tabSettled };
		viewPager = (ViewPager) findViewById(R.id.vp_qiangbaojilu);
		viewPager.setCurrentItem(3);
		// The adapter is set before the page listener, so the listener is attached to a pager that
		// already has its three pages.
		viewPager.setAdapter(new JiluPagerAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new RecordPageChangeListener(this));
	}

	@Override
	protected void initData() {
		backImage.setOnClickListener(this);
		// Only the first tab starts selected; the other two start unselected.
		tabAll.setSelected(true);
		tabAll.setOnClickListener(this);
		tabProgress.setOnClickListener(this);
		tabSettled.setOnClickListener(this);
		dialogHelper = new NearDialog2(this).setupView();
		ListView expandableListView = (ListView) dialogHelper
				.findView(R.id.expandableListView);
		listAdapter = new QiShuAdapter(this, qiShuList);
		expandableListView.setAdapter(listAdapter);
		dialogHelper.getFinishView().setOnClickListener(new RecordDismissClickListener(this));
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void onClick(View v) {
		// Each tab id maps to the page whose position equals that tab's index in tabViews, so the
		// tabs and pages stay in the same order.
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.tx_quanbu:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tx_jinxing:
			viewPager.setCurrentItem(1);
			break;
		case R.id.tx_yijingjiexiao:
			viewPager.setCurrentItem(2);
			break;

		}

	}

	class JiluPagerAdapter extends FragmentPagerAdapter {

		public JiluPagerAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int position) {
			// A position outside 0 to 2 would return null; getCount keeps the pager from asking
			// for one.
			Fragment fragment = null;
			switch (position) {
			case 0:
				// newInstance is called on a fresh instance and receives the page position, here
				// 0.
				fragment = new JiluQuanbuFragment()
						.newInstance(position);
				break;
			case 1:
				fragment = new JiluJinxingFragment()
						.newInstance(position);
				break;
			case 2:
				fragment = new JiluJiexiaoFragment()
						.newInstance(position);
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Must match the number of cases in getItem and the length of tabViews and
			// indicatorViews.
			return 3;
		}

	}

}
