/*
 * Sets footerLoaded and then calls finishRefreshIfDone, the same check GoodsListListener calls
 * after headerLoaded.
 */
package com.melmevia;

class ResetFlagRunnable implements Runnable
{
	
	ResetFlagRunnable( GetGoodsActivity activity )
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.footerLoaded = true;
		// 结束刷新
		activity.finishRefreshIfDone();
	}
	
	final GetGoodsActivity activity;
	
}
