/*
 * Edits the phone and QQ numbers of a virtual address and submits them. Both fields are filled
 * from the launching intent's extras. Saving validates the input, sends it through
 * ApiClient.submitVirtualAddress with an EditXuniListener, then returns XUNI_RESULT_CODE and
 * closes.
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

/**
 *
 * 该类描述：添加虚拟地址
 *
 * 类名称：com.melmevia.EditXuniActivity
 */

public class EditXuniActivity extends BaseActivity {
	private ImageView backView;
	private Button submitButton;
	private TextView mobileView, qqView;
	public static final int XUNI_RESULT_CODE = 1012;
	private String uid;
	private String mobile, qq;
	StringResponseListener resultCallback = new EditXuniListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xunidizhi);
		init();
	}

	@Override
	protected void initViews() {
		backView = (ImageView) findViewById(R.id.img_back);
		submitButton = (Button) findViewById(R.id.bt_addaddress);
		mobileView = (TextView) findViewById(R.id.et_mobile);
		qqView = (TextView) findViewById(R.id.et_qq);
	}

	@Override
	protected void initData() {
		backView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		// getExtras() is dereferenced directly, so the launcher must pass an extras bundle. A
		// missing mobile or qq key leaves that field empty.
		mobileView.setText(getIntent().getExtras().getString("mobile"));
		qqView.setText(getIntent().getExtras().getString("qq"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.bt_addaddress:
				submit();
				break;
			default:
				break;
		}
	}

	private void submit() {
		mobile = mobileView.getText().toString();
		qq = qqView.getText().toString();
		// Checks run in this order: empty mobile, then empty QQ, then phone format. Each failure
		// shows a toast and returns before anything is sent.
		if ("".equals(mobile)) {
			ToastUtil.showToast(this, "请输入手机号码", Toast.LENGTH_SHORT);
			mobileView.requestFocus();
			return;
		}
		if ("".equals(qq)) {
			ToastUtil.showToast(this, "请输入QQ号码", Toast.LENGTH_SHORT);
			qqView.requestFocus();
			return;
		}
		if (!isPhoneValid(mobile)) {
			ToastUtil.showToast(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
			return;
		}
		uid = UserSession.loginUser.getUser_data().getUid();
		mobile = mobileView.getText().toString();
		qq = qqView.getText().toString();
		// setResult and finish run right after the call is issued, so the caller gets
		// XUNI_RESULT_CODE whatever resultCallback later receives.
		ApiClient.submitVirtualAddress(this, uid, mobile, qq, resultCallback);
		setResult(XUNI_RESULT_CODE, new Intent(this, DizhiActivity.class));
		finish();
	}

	/**
	 * The whole text must be 1 followed by ten digits, for example 13900001111.
	 */
	private static boolean isPhoneValid(String phone) {
		Pattern p = Pattern.compile("1[0-9]{10}");
		Matcher m = p.matcher(phone);
		return m.matches();
	}

}
