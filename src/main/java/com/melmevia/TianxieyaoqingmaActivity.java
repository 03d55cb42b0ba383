package com.melmevia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;

/**
 * 填写邀请码: the logged-in user enters the invite code of the friend who invited them.
 */
public class TianxieyaoqingmaActivity extends BaseActivity {

	private EditText codeEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tianxieyaoqingma);
		init();
	}

	@Override
	protected void initViews() {
		codeEdit = (EditText) findViewById(R.id.et_yaoqingma);
	}

	@Override
	protected void initData() {
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.bt_tijiao).setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.bt_tijiao:
			String code = codeEdit.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				toast("请输入邀请码");
			} else {
				ApiClient.submitInviteCode(this, UserSession.loginUser.getUser_data().getUid(), code,
						new InviteCodeSubmitListener(this));
			}
			break;
		default:
			break;
		}
	}
}
