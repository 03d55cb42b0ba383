/*
 * Opens a new detail screen for the tapped period of the same goods, then closes the period dialog
 * and this screen.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class GoodsItemClickListener implements AdapterView.OnItemClickListener
{
	
	GoodsItemClickListener( GoodsDetailActivity activity )
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onItemClick( AdapterView<?> arg0, View arg1, int arg2, long arg3 )
	{
		Bundle bundle = new Bundle();
		// The bundle carries type 1, the period number counted from the grid, and the goods sid
		// from the loaded detail.
		bundle.putInt( "type", 1 );
		// The grid lists the periods newest first, e.g. position 0 of 4 periods gives "4".
		bundle.putString( "near", ( activity.periodGridAdapter.getCount() - arg2 ) + "" );
		bundle.putString( "sid", activity.goodsDetail.getShop_detail().getSid() );
		activity.openActivityWithResult( GoodsDetailActivity.class, bundle, 0);
		activity.periodDialog.dismiss();
		activity.finish();
	}
	
	final GoodsDetailActivity activity;
	
}
