/*
 * Finishes a registration after a bound login: the user enters a password twice and an invite
 * code. The intent gives the login type in "typ" plus a "mobile" extra. Type "5" adds "qq_id" and
 * "username", and type "6" adds "wx_id" and "nickname". Submitting checks the length and the
 * match, then sends one id, with the other left empty, and the push registration id to
 * ApiClient.registerBoundAccount. BDZhuceResponseListener handles the reply.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.regou123.R;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.util.StringResponseListener;

public class BDZhuceActivity extends BaseActivity {

	// UI
	EditText pwEdit;
	EditText inviteEdit;
	Button confirmButton;
	ImageView resetImage;

	// DATA
	public static final int REQUEST_CODE = 101;
	private EditText pwResetEdit;
	String password;
	private String userPhone;
	private String confirmPassword;
	String inviteCode;
	public MainActivity mainActivity;
	private String registrationId;

	private String wxId;
	private String nickname;
	private String qqId;
	private String username;
	private String loginType;// 绑定登录类型
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bdzhuce);
		Intent intent = getIntent();
		userPhone = intent.getStringExtra("user_phone");
		// 初始化
		init();
		// The registration id is read after init(), so it is set before any submit click can use
		// it.
		PushAgent.getInstance(this).enable();
		registrationId = UmengRegistrar.getRegistrationId(this);
	}

	@Override
	protected void initViews() {
		pwEdit = (EditText) findViewById(R.id.pw_set);
		pwResetEdit = (EditText) findViewById(R.id.pw_reset);
		inviteEdit = (EditText) findViewById(R.id.yqm_set);
		confirmButton = (Button) findViewById(R.id.pw_queren);

		resetImage = (ImageView) findViewById(R.id.img_reset);

	}

	@Override
	protected void initData() {
		pwResetEdit.addTextChangedListener(new BDZhucePasswordWatcher(this));
		confirmButton.setOnClickListener(this);

	}

	@Override
	protected void initListeners() {
		Intent intent = getIntent();
		loginType = intent.getStringExtra("typ");
		if ("5".equals(loginType)) {
			qqId = intent.getStringExtra("qq_id");
			username = intent.getStringExtra("username");
		}
		if ("6".equals(loginType)) {
			wxId = intent.getStringExtra("wx_id");
			nickname = intent.getStringExtra("nickname");
		}

		// This is the mobile number sent on submit. Submit re-reads the other extras but not this
		// one.
		mobile = intent.getStringExtra("mobile");
		ApiClient.loadApi(this, new InviteCodeListener2(this));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.pw_queren: // 提交注册信息

			submitRegistration();

			break;

		}
	}

	public void submitRegistration() {
		// 输入密码长度小于6不能提交
		if (pwEdit.length() >= 6) {
			password = pwEdit.getText().toString();
			confirmPassword = pwResetEdit.getText().toString();
			inviteCode = inviteEdit.getText().toString();
			if (password.equals(confirmPassword)) {
				Intent intent = getIntent();
				loginType = intent.getStringExtra("typ");
				if ("5".equals(loginType)) {
					qqId = intent.getStringExtra("qq_id");
					username = intent.getStringExtra("username");
					// The confirmation copy is sent as the password; it equals the first by the
					// check above. A type other than "5" or "6" sends nothing and shows no
					// message.
					ApiClient.registerBoundAccount(this, qqId, "", mobile,
							registrationId, confirmPassword, username, inviteCode,
							callback);
				}
				if ("6".equals(loginType)) {
					wxId = intent.getStringExtra("wx_id");
					nickname = intent.getStringExtra("nickname");
					ApiClient.registerBoundAccount(this, "", wxId, mobile,
							registrationId, confirmPassword, nickname, inviteCode,
							callback);
				}

			} else {

				Toast.makeText(this, "输入的密码不一致", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(BDZhuceActivity.this, "请输入至少六位数字或字母",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * This is a field initializer, so it exists before onCreate and before any submit.
	 */
	StringResponseListener callback = new BDZhuceResponseListener(this);

}
