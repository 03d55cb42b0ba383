package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;

/**
 * 个人资料: the logged-in user's nickname, e-mail, signature and QQ, and the way to change the
 * password.
 */
public class UserInforActivity extends BaseActivity {

	EditText nameEdit, emailEdit, signatureEdit, qqEdit;
	private TextView mobileText;
	private String uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfor);
		init();
	}

	@Override
	protected void initViews() {
		nameEdit = (EditText) findViewById(R.id.et_username);
		emailEdit = (EditText) findViewById(R.id.et_email);
		signatureEdit = (EditText) findViewById(R.id.et_qianming);
		qqEdit = (EditText) findViewById(R.id.et_qq);
		mobileText = (TextView) findViewById(R.id.tx_mobile);
	}

	@Override
	protected void initData() {
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.bt_save).setOnClickListener(this);
		findViewById(R.id.ll_changepass).setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		// Opened from WodeFragment only when logged in.
		uid = UserSession.loginUser.getUser_data().getUid();
		mobileText.setText(UserSession.loginUser.getUser_data().getMobile());
		ApiClient.loadSettings(this, uid, new UserInforLoadListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.bt_save:
			ApiClient.saveSettings(this, uid, emailEdit.getText().toString(),
					signatureEdit.getText().toString(), nameEdit.getText().toString(),
					qqEdit.getText().toString(), new UserInforSaveListener(this));
			break;
		case R.id.ll_changepass:// 修改密码
			openActivity(ChangePassYZActivity.class);
			break;
		default:
			break;
		}
	}
}
