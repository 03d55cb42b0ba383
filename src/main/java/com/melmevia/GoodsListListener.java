/*
 * Handles the goods list response for GetGoodsActivity: on respCode "0" the new list replaces the
 * adapter's items, and from page 2 on the existing items are put before it. Every path sets
 * headerLoaded and calls finishRefreshIfDone, so the refresh ends even on failure.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.model.GetGoodsEntity;
import com.melmevia.model.MyGetGoods;
import com.melmevia.json.JsonHelper;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

import java.util.Collection;

class GoodsListListener implements StringResponseListener
{
	
	GoodsListListener( GetGoodsActivity activity )
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onResponse( Object response )
	{
		String jsonData = ( String ) response;
		parseGoods( jsonData );
	}
	
	@Override
	public void onErrorResponse( VolleyError error )
	{
		// Stepping the page back lets a retry ask for the same page; page 1 stays at 1.
		if ( activity.page > 1 ) activity.page--;
		activity.headerLoaded = true;
		activity.finishRefreshIfDone();
	}
	
	final GetGoodsActivity activity;
	
	public void parseGoods( String json )
	{
		MyGetGoods getGoodsEntity = ( MyGetGoods ) JsonHelper.parseJson( activity, json,
				new MyGetGoods() );
		if ( getGoodsEntity != null )
		{
			String successFlg = getGoodsEntity.getRespCode();
			if ( "0".equals( successFlg ) )
			{
				if (activity.page>1) getGoodsEntity.getre_data().addAll( 0 , (Collection<? extends GetGoodsEntity>) activity.adapter.getItems() );
				activity.adapter.setItems( getGoodsEntity.getre_data() );
				activity.adapter.notifyDataSetChanged();
			}else
			{
				// A non-"0" code shows the server's respMsg rather than a fixed text.
				ToastUtil.showShortToast( activity, getGoodsEntity.getRespMsg() );
			}
		}else
		{
			ToastUtil.showShortToast( activity, "数据异常！" );
		}
		activity.headerLoaded = true;
		activity.finishRefreshIfDone();
	}
}
