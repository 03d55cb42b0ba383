/*
 * Shows a three-page introduction in a ViewPager with a dot indicator. initViews inflates the
 * pages and attaches the adapter. initData wires the start button on the last page and the skip
 * button on the activity layout. After init, a background thread looks up the dot image views, and
 * onPageSelected then marks the dot that matches the current page.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.regou123.R;
import com.melmevia.adater.ViewPagerAdapter;
import com.melmevia.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener
{
	private ViewPager pager;
	private ImageView[] dotViews;
	/**
	 * Dots match pages by index; DotLoaderTask indexes this array by page count, so it needs at
	 * least as many ids as there are pages.
	 */
	private int[] dotIds = new int[]
	{ R.id.iv1, R.id.iv2, R.id.iv3 };
	private List<View> pageViews;
	private Button startButton, skipButton;
	private ViewPagerAdapter pagerAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		init();
		// Started after init, so pageViews already holds the three pages when the thread reads it.
		new Thread(new DotLoaderTask()).start();
	}
	class DotLoaderTask implements Runnable
	{

		@Override
		public void run()
		{
			// One dot per page, looked up in the activity layout by the id at the same index.
			dotViews = new ImageView[pageViews.size()];
			for (int i = 0; i < pageViews.size(); i++)
				dotViews[i] = (ImageView) findViewById(dotIds[i]);
			new GradientDrawable().setStroke(1, Color.BLUE);
		}
	}
	@SuppressLint("InflateParams")
	@Override
	protected void initViews()
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews = new ArrayList<View>();
		pageViews.add(inflater.inflate(R.layout.guide_one, null));
		pageViews.add(inflater.inflate(R.layout.guide_two, null));
		pageViews.add(inflater.inflate(R.layout.guide_three, null));
		pagerAdapter = new ViewPagerAdapter(pageViews, this);
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(pagerAdapter);
		// The start button lives inside the third page's view, so it is found through pageViews
		// rather than the activity.
		startButton = (Button) pageViews.get(2).findViewById(R.id.start_btn);
		skipButton = (Button) findViewById(R.id.tiaoguo_btn);		
		pager.setOnPageChangeListener(this);		
	}
	@Override
	protected void initData()
	{
		startButton.setOnClickListener(new GuideStartClickListener(this));
		skipButton.setOnClickListener(new GuideEnterClickListener(this));
	}
	@Override
	protected void initListeners()
	{
	}
	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}
	@Override
	public void onPageSelected(int arg0)
	{
		// Example: selecting page 1 gives iv2 the highlighted image and gives iv1 and iv3 the
		// plain one.
		for (int i = 0; i < dotIds.length; i++)
		{
			if (arg0 == i)
				dotViews[i].setImageResource(R.drawable.xing);
			else
				dotViews[i].setImageResource(R.drawable.yuan);
		}
	}
	@Override
	public void onClick(View v)
	{
	}
}
