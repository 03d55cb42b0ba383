/*
 * Moves the detail screen's dot indicator as the picture pager scrolls.
 */
package com.melmevia;

import android.support.v4.view.ViewPager;

class GoodsPageChangeListener implements ViewPager.OnPageChangeListener
{
	
	GoodsPageChangeListener( GoodsDetailActivity activity )
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected( int arg0 )
	{
	}
	
	@Override
	public void onPageScrolled( int arg0, float arg1, int arg2 )
	{
		// Taking the position modulo the picture count keeps it within the dots, so page 7 with 3
		// pictures is dot 1; with no adapter or no pictures, the move is skipped.
		if ( activity.imageAdapter != null
				&& activity.imageAdapter.items.size() > 0 ) activity.bannerView
				.moveIndicator( arg0 % activity.imageAdapter.items.size(), arg1 );
	}
	
	@Override
	public void onPageScrollStateChanged( int arg0 )
	{
	}
	
	final GoodsDetailActivity activity;
	
}
