/*
 * Maps pull gestures on the goods list to GetGoodsActivity.loadData: pull down passes 0 and pull
 * up passes 1.
 */
package com.melmevia;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2
{
	
	PullRefreshListener( GetGoodsActivity activity )
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh( PullToRefreshBase refreshView )
	{
		activity.loadData( 0 );
	}
	
	@Override
	public void onPullUpToRefresh( PullToRefreshBase refreshView )
	{
		activity.loadData( 1 );
	}
	
	final GetGoodsActivity activity;
	
}
