/*
 * Asks for a mobile number after a third-party login and checks it with the server. The intent's
 * "type" picks the id: "4" uses the "wx_id" extra and "5" uses the "qq_id" extra. On submit, the
 * typed mobile and that id, with the other id left empty, go to ApiClient.checkBindingRegistered.
 * BindPhoneWxListener or BindPhoneQQListener then handles the reply.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.JisuanJieguo;
import com.melmevia.util.StringResponseListener;

/**
 * 第三方登录绑定手机号
 */
public class BangDingActivity extends BaseActivity {

	// UI
	EditText mobileEdit;

	// DATA
	JisuanJieguo result;
	String wxId;
	String nickname;
	private String loginType;
	String mobile;
	String qqId;
	String username;

	// 入口函数
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bandmobile);

		// 初始化
		init();

	}

	@Override
	protected void initViews() {

		findViewById(R.id.img_back).setOnClickListener(this);
		mobileEdit = (EditText) findViewById(R.id.bang_mobile);
		findViewById(R.id.bt_tijiao).setOnClickListener(this);

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {

		Intent intent = getIntent();
		loginType = intent.getStringExtra("type");
		if ("4".equals(loginType)) {
			wxId = intent.getStringExtra("wx_id");
			nickname = intent.getStringExtra("nickname");
		}
		if ("5".equals(loginType)) {
			qqId = intent.getStringExtra("qq_id");
			username = intent.getStringExtra("username");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back://返回
			finish();
			break;
		case R.id.bt_tijiao://提交绑定手机号
			Intent intent = getIntent();
			loginType = intent.getStringExtra("type");

			// The mobile is sent as typed, with no empty or format check. A type other than "4" or
			// "5" sends nothing.
			mobile = mobileEdit.getText().toString();
			if ("4".equals(loginType)) {
				wxId = intent.getStringExtra("wx_id");
				ApiClient.checkBindingRegistered(this, mobile, "", wxId,
						wxCallback);
			}

			if ("5".equals(loginType)) {
				qqId = intent.getStringExtra("qq_id");
				ApiClient.checkBindingRegistered(this, mobile, qqId, "",
						qqCallback);
			}

			break;
		}
	}

	/**
	 * Both listeners are built as field initializers around this activity, before onCreate runs.
	 */
	StringResponseListener qqCallback = new BindPhoneQQListener(this);

	StringResponseListener wxCallback = new BindPhoneWxListener(this);

}
