/*
 * Lets the user enter a mobile and QQ number, prefilled from the launching intent, and submits
 * them with the logged-in uid. Empty fields and a mobile that is not 1 followed by ten digits stop
 * the submit with a toast. After submitting, the screen sets ADDRESS_RESULT_CODE and closes at
 * once, leaving the reply to AddressListener.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XuniDizhiActivity extends BaseActivity
{
	private ImageView backImage;
	private Button addButton;
	private TextView mobileText;
	private TextView qqText;
	private String uid;
	private String mobile;
	private String qq; 
	public static final int ADDRESS_RESULT_CODE = 1012;
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_xunidizhi );
		init();
	}
	
	@Override
	protected void initViews()
	{
		backImage = (ImageView) findViewById( R.id.img_back );
		addButton = ( Button ) findViewById( R.id.bt_addaddress );
		mobileText = (TextView) findViewById( R.id.et_mobile );
		qqText = (TextView) findViewById( R.id.et_qq );
	}
	
	@Override
	protected void initData()
	{
		backImage.setOnClickListener( this );
		addButton.setOnClickListener( this );
	}
	
	@Override
	protected void initListeners()
	{
		// The intent must carry extras, since getExtras returns null when there are none.
		mobileText.setText(getIntent().getExtras().getString("mobile"));
		qqText.setText(getIntent().getExtras().getString("qq"));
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
			case R.id.bt_addaddress:
				submitAddress();
				break;
			default:
				break;
		}
	}
	
	private void submitAddress()
	{
		mobile = mobileText.getText().toString();
		qq = qqText.getText().toString();

		// The checks run in order (empty mobile, empty QQ, mobile format), so only the first
		// failure is reported, and the two empty checks also focus their field.
		if ( "".equals( mobile ) )
		{
			ToastUtil.showToast( this, "请输入手机号码", Toast.LENGTH_SHORT );
			mobileText.requestFocus();
		}
		else if ("".equals(qq))
		{
			ToastUtil.showToast( this, "请输入QQ号码", Toast.LENGTH_SHORT );
			qqText.requestFocus();
		}
		else if ( !isValidMobile( mobile ) )
		{
			ToastUtil.showToast( this, "请输入正确的手机号", Toast.LENGTH_SHORT );
		}else
		{
			uid = UserSession.loginUser.getUser_data().getUid();
			mobile = mobileText.getText().toString();
			qq = qqText.getText().toString();
			
			// 提交手机号和QQ号
			ApiClient.submitVirtualAddress( this, uid, mobile,qq, responseListener );
			// The result is set and the screen finished right after the request is queued, without
			// waiting for its response.
			setResult( ADDRESS_RESULT_CODE, new Intent(this, DizhiActivity.class));
			finish();
		}
	}
	
	StringResponseListener responseListener = new AddressListener( this );
	
	/**
	 * 验证手机号
	 */
	private static boolean isValidMobile( String mobile )
	{
		// matches needs the whole string to fit, so "10000000000" passes while ten digits or a
		// leading space fail.
		Pattern p = Pattern.compile( "1[0-9]{10}" );
		Matcher m = p.matcher( mobile );
		return m.matches();
	}
}
