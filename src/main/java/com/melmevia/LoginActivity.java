/*
 * Signs the user in with phone and password, or through QQ or WeChat via UMShareAPI. Password
 * login trims both fields and saves the phone in shared preferences under "loginphone" before
 * calling ApiClient.login; the next open fills that phone back in. Social login starts OAuth with
 * one listener per platform, and fetchQqInfo and fetchWeixinInfo request the profile through a
 * second pair of listeners. onActivityResult fills credentials returned by the password-reset
 * screen, logs in at once, and forwards every result to UMShareAPI.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.regou123.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.AppConfig;
import com.melmevia.api.ApiClient;
import com.melmevia.util.SharedPrefsUtil;

public class LoginActivity extends BaseActivity implements OnClickListener {

	public static final int REQUEST_CODE_LOGIN = 101;
	private TextView findPasswordText;
	private Button loginButton, signButton;
	private EditText phoneEdit, passwordEdit;
	private ImageView clearPhoneImage, qqImage, weixinImage;
	private String savedPhone = null, savedPassword = null, phone = null,
			password = null;
	String phoneCache;
	String passwordCache;
	private UMShareAPI shareApi = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		init();
		// Created after init(), so it is ready once onCreate returns.
		shareApi = UMShareAPI.get(this);
	}

	@Override
	protected void initViews() {
		findPasswordText = (TextView) findViewById(R.id.tx_find);
		loginButton = (Button) findViewById(R.id.login_btn);
		signButton = (Button) findViewById(R.id.sign_btn);
		phoneEdit = (EditText) findViewById(R.id.user_phone);
		passwordEdit = (EditText) findViewById(R.id.user_password);
		clearPhoneImage = (ImageView) findViewById(R.id.img_deleate);
		qqImage = (ImageView) findViewById(R.id.img_qq);
		weixinImage = (ImageView) findViewById(R.id.img_weixin);

	}

	@Override
	protected void initData() {
		findPasswordText.setOnClickListener(this);
		signButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		clearPhoneImage.setOnClickListener(this);
		qqImage.setOnClickListener(this);
		weixinImage.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {

		String cachedPhone = SharedPrefsUtil.getString2(this, AppConfig.sharedPrefName,
				"loginphone");
		if (!TextUtils.isEmpty(cachedPhone)) {
			phoneEdit.setText(cachedPhone);
		}
		// Launching with "pyte"=1 opens registration immediately.
		if (getIntent().getIntExtra("pyte",0)==1) {
			Intent intent =new Intent(this, SignActivity.class);
			startActivityForResult(intent, 0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tx_find:// 找回密码:
			// Opened for result so the reset screen can hand back the phone and password.
			Intent intent = new Intent(this, FindPassword.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.login_btn:// 登录
			doLogin();
			break;
		case R.id.sign_btn:// 注册
			Intent intent3 = new Intent(this, SignActivity.class);
			startActivity(intent3);
			// Registration replaces this screen instead of returning to it.
			this.finish();
			break;
		case R.id.img_deleate:// 取消
			finish();
			break;
		case R.id.img_qq:// QQ
			qqLogin();
			break;
		case R.id.img_weixin:// 微信
			weixinLogin();
			break;
		default:
			break;
		}
	}

	private UMAuthListener weixinAuthListener = new LoginShareAuthListener(this);

	private UMAuthListener qqAuthListener = new LoginDirectAuthListener(this);

	private UMAuthListener qqInfoListener = new QqAuthListener(this);

	private UMAuthListener weixinInfoListener = new WxAuthListener(this);

	/**
	 * Profile fetches use the info listeners, which are separate from the OAuth listeners used by
	 * qqLogin and weixinLogin.
	 */
	void fetchQqInfo(SHARE_MEDIA platform) {
		shareApi.getPlatformInfo(this, platform, qqInfoListener);
	}

	void fetchWeixinInfo(SHARE_MEDIA platform) {
		shareApi.getPlatformInfo(this, platform, weixinInfoListener);
	}

	private void weixinLogin() {
		SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
		shareApi.doOauthVerify(this, platform, weixinAuthListener);
	}

	private void qqLogin() {
		SHARE_MEDIA platform = SHARE_MEDIA.QQ;
		shareApi.doOauthVerify(this, platform, qqAuthListener);
	}

	// 普通登录
	private void doLogin() {
		phone = phoneEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		
		// If either field is empty after trimming, only a toast is shown and no request is sent.
		if (phone.equals("") || password.equals("")) {
			Toast.makeText(LoginActivity.this, "用户名或密码不能为空!",
					Toast.LENGTH_SHORT).show();
		} else {
			// The phone is saved before the request, so it is prefilled next time even if login
			// fails.
			SharedPrefsUtil.saveString(this, AppConfig.sharedPrefName,
					"loginphone",phone);

			ApiClient.login(this, phone, password, "", new PasswordLoginCallback(this));
		}
	}

	// 处理找回密码和三方登录返回的值
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A reset result with data refills both fields and runs doLogin immediately.
		if (data!=null&&resultCode == ResetPassword.resetCode) {
			String userPhone = data.getStringExtra("phone");
			String userPws = data.getStringExtra("pws");
			phoneEdit.setText(userPhone);
			passwordEdit.setText(userPws);
			doLogin();
		} 
		// Every result is forwarded to UMShareAPI, which needs it to finish the QQ and WeChat
		// authorization.
		shareApi.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
