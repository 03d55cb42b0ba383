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
		bundle.putInt( "type", 1 );
		// Positions start at 0, while "near" is 1-based text, e.g. position 0 gives "1".
		bundle.putString( "near", ( arg2 + 1 ) + "" );
		bundle.putString( "sid", activity.goodsDetail.getShop_detail().getSid() );
		// The new detail page is started before this one finishes, so it replaces this page
		// instead of stacking on it.
		activity.openActivityWithResult( GoodsDetailActivity.class, bundle, 0);
		activity.periodDialog.dismiss();
		activity.finish();
	}
	
	final GoodsDetailActivity activity;
	
}
