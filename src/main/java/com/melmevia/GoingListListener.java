/*
 * Merges each page of the participant-list response into the detail screen's history adapter,
 * replacing its items on page 1 and appending later pages after them. Every path (success, empty
 * page, bad code or network error) sets dataLoaded and calls finishRefreshIfReady, so the refresh
 * can end.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.model.OnGoingEntity;
import com.melmevia.json.JsonHelper;
import com.melmevia.util.StringResponseListener;

import java.util.ArrayList;

class GoingListListener implements StringResponseListener
{
	
	GoingListListener( GoodsDetailActivity activity )
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onResponse( Object response )
	{
		String jsonData = ( String ) response;
		parseGoingList( jsonData );
	}
	
	@Override
	public void onErrorResponse( VolleyError error )
	{
		// Stepping the page back lets the same page be requested again; the counter never drops
		// below 1 here.
		if ( activity.requestPage > 1 ) activity.requestPage--;
		activity.dataLoaded = true;
		activity.finishRefreshIfReady();
	}
	
	final GoodsDetailActivity activity;
	
	public void parseGoingList( String json )
	{
		OnGoingEntity goingEntity = ( OnGoingEntity ) JsonHelper.parseJson( activity, json,
				new OnGoingEntity() );
		if ( goingEntity != null )
		{
			if ( goingEntity.getRespCode().equals( "0" ) )
			{
				ArrayList goingList = goingEntity.getGolist();
				if ( goingList.size() > 0 )
				{
					if ( activity.requestPage == 1 )
					{
						activity.historyAdapter.getItems().clear();
					}
					// Old items go in at index 0, so 10 shown plus 5 new gives 15, with the new
					// ones last.
					goingList.addAll( 0, activity.historyAdapter.getItems() );
					activity.historyAdapter.setItems( goingList );
					activity.historyAdapter.notifyDataSetChanged();
				}else
				{
					activity.longToast( "已经加载全部数据！" );
				}
			}else
			{
				activity.longToast( "数据异常!请稍后再试!" );
			}
		}else
		{
			activity.longToast( "数据异常!请稍后再试!" );
		}
		
		activity.dataLoaded = true;
		
		// 结束刷新
		activity.finishRefreshIfReady();
	}
}
