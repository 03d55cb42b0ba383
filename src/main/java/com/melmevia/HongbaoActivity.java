/*
 * Splits its content over two fragment pages in a ViewPager. Page 0 is reached through the
 * tx_keyong tab and page 1 through the tx_bukeyong tab. Tapping a tab jumps the pager to its page.
 * Page changes go to HongbaoPageChangeListener, which is built with this activity.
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
import com.melmevia.fragment.HonbaoOnFragment;
import com.melmevia.fragment.HongbaoOffFragment;

public class HongbaoActivity extends BaseActivity
{
	private ImageView backButton;
	private TextView unavailableTab, availableTab;
	private ViewPager viewPager;
	TextView[] tabs;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hongbao);
		init();
	}
	@Override
	protected void initViews()
	{
		backButton = (ImageView) findViewById(R.id.img_back);
		unavailableTab = (TextView) findViewById(R.id.tx_bukeyong);
		availableTab = (TextView) findViewById(R.id.tx_keyong);
		backButton = (ImageView) findViewById(R.id.img_back);
		// Tab order matches page order: index 0 is the tx_keyong tab and index 1 the tx_bukeyong
		// tab.
		tabs = new TextView[]
		{ availableTab, unavailableTab };
		viewPager = (ViewPager) findViewById(R.id.vp_hongbao);
		viewPager.setAdapter(new HongbaoPagerAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new HongbaoPageChangeListener(this));
	}
	/**
	 * Starts at 0, the page the pager shows first.
	 */
	int currentIndex = 0;
	@Override
	protected void initData()
	{
		// The first tab starts selected because the pager opens on page 0.
		availableTab.setSelected(true);
		unavailableTab.setOnClickListener(this);
		availableTab.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	@Override
	protected void initListeners()
	{
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.img_back:
			finish();
			break;
		case R.id.tx_keyong:
			viewPager.setCurrentItem(0);
			break;
		case R.id.tx_bukeyong:
			viewPager.setCurrentItem(1);
			break;
		}
	}
	class HongbaoPagerAdapter extends FragmentPagerAdapter
	{
		public HongbaoPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}
		/**
		 * FragmentPagerAdapter calls getItem only when it has no fragment yet for a position;
		 * getCount of 2 limits positions to 0 and 1, so the pager never reaches the null return.
		 */
		@Override
		public Fragment getItem(int position)
		{
			if (position == 0)
				return new HonbaoOnFragment().newInstance(position);
			else if (position == 1)
				return new HongbaoOffFragment().newInstance(position);
			return null;
		}
		@Override
		public int getCount()
		{
			return 2;
		}
	}
}
