/*
 * Parses a user info response with Gson into LoginSuccess and copies experience, score and money
 * into the session's logged-in user. Nothing changes on a null parse, a non-"0" code or a network
 * error.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.melmevia.constant.UserSession;
import com.melmevia.model.LoginSuccess;
import com.melmevia.util.StringResponseListener;

class UserInfoListener implements StringResponseListener
{
	
	UserInfoListener( ActWebActivity activity )
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onResponse( Object response )
	{
		String jsonData = ( String ) response;
		parseUserInfo( jsonData );
	}
	
	@Override
	public void onErrorResponse( VolleyError error )
	{
	}
	
	final ActWebActivity activity;
	
	public void parseUserInfo( String json )
	{
		Gson gson = new Gson();
		LoginSuccess loginEntity = gson.fromJson( json,
				LoginSuccess.class );
		if ( loginEntity != null )
		{
			String successFlg = loginEntity.getRespCode();
			if ( "0".equals( successFlg ) )
			{
				// Only these three fields are updated, and the rest of the stored user data stays;
				// UserSession.loginUser must already be set.
				UserSession.loginUser.getUser_data().setJingyan(loginEntity.getUinfo().getJingyan());
				UserSession.loginUser.getUser_data().setScore(loginEntity
						.getUinfo().getScore());
				UserSession.loginUser.getUser_data().setMoney(loginEntity
						.getUinfo().getMoney());
			}
		}
	}
}
