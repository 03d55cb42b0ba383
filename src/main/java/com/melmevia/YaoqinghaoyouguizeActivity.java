/*
 * Shows invite rules loaded through InviteRulesListener and leads on to the invite screen. Tapping
 * join while logged out opens login with request 100, and a login result of 101 then opens
 * YaoqinghaoyouActivity with request 101. When that screen returns 102, this one returns 101 and
 * closes. onStop also returns 101 and closes whenever a user is logged in.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;
import com.melmevia.util.StringResponseListener;

public class YaoqinghaoyouguizeActivity extends BaseActivity
{
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_yaoqinghaoyouguize );
		init();
	}
	
	@Override
	protected void initViews()
	{
		joinButton = (Button)findViewById( R.id.bt_lijiyaoqing );
		rateText = (TextView) findViewById(R.id.tx_rate);
		level1Text = (TextView) findViewById(R.id.tx_yiji);
		level2Text = (TextView) findViewById(R.id.tx_erji);
		level3Text = (TextView) findViewById(R.id.tx_sanji);
	}
	
	@Override
	protected void initData()
	{
		joinButton.setOnClickListener( this );
		findViewById( R.id.img_back ).setOnClickListener( this );
	}
	
	@Override
	protected void initListeners()
	{
		// 请求邀请规则数据
		ApiClient.loadInviteRules( this, responseListener );
	}
	
	@Override
	public void onClick( View v )
	{
		switch( v.getId() ) 
		{
			case R.id.img_back:
				// 返回按钮，关闭当前Activity页面
				finish();
				break;
			// When the user is already logged in, the tap does nothing here.
			case R.id.bt_lijiyaoqing:
				// 判断当前用户是否已经登录
				if (!UserSession.isLoggedIn())
				{
					// 没有登录，进入登录页面进行登录
					startActivityForResult( new Intent( this, LoginActivity.class ), 100 );
				}
				break;
			default:
				break;
		}
	}
	
	// 回调，接收返回的数据
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// 当前从登录界面进行跳转
		if( requestCode == 100 && resultCode == 101)
		{
			startActivityForResult( new Intent( this, YaoqinghaoyouActivity.class ), 101 );
		}else if ((data != null) && (requestCode == 101) && ( resultCode == 102))
		{
			// 当状态信息不空，请求码为101，状态码102时，即是点击“邀请好友”页面中的返回按钮时，此页面需要关闭，并返回状态码
			Intent intent = new Intent();
			setResult( 101, intent );
			finish();
		}
		// The base class is still called after either branch, so it sees every result.
		super.onActivityResult( requestCode, resultCode, data );
	}
	
	@Override
	protected void onStop()
	{
		// This runs on every stop, so opening the invite screen after a successful login also
		// finishes this activity when a user is logged in.
		if (UserSession.isLoggedIn())
		{
			// 已登录，返回状态码并关闭当前页面
			Intent intent = new Intent();
			setResult( 101, intent );
			finish();
		}
		super.onStop();
	}
	
	private Button joinButton;
	/**
	 * As a field initialiser, the listener exists before onCreate calls init and initListeners
	 * sends the request.
	 */
	StringResponseListener responseListener = new InviteRulesListener( this );
	TextView rateText;
	TextView level1Text;
	TextView level2Text;
	TextView level3Text;
}
