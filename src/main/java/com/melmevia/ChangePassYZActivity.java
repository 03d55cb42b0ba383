/*
 * First step of a password change: verifying an SMS code sent to the logged-in user's mobile. The
 * code button requests a code through SendCodeListener, and the next button sends the typed code
 * through VerifyCodeListener. SmsCountDownTimer shows the seconds remaining on the code button and
 * re-enables it when the count ends. A result from request code 0 that matches
 * ResetPassword.resetCode is passed back to this screen's caller, and the screen closes.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;
import com.melmevia.util.StringResponseListener;

public class ChangePassYZActivity extends BaseActivity{

	EditText smsEdit;
	private Button smsButton;
	Button nextButton;
	private String mobile;
	private String smsCode;
	SmsCountDownTimer countDownTimer;

	StringResponseListener sendCodeCallback = new SendCodeListener(this);
	StringResponseListener verifyCallback = new VerifyCodeListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassyanzheng);
		init();
	}
	
	@Override
	protected void initViews() {
		smsButton = (Button) findViewById(R.id.btn_gain_smscode);
		nextButton = (Button) findViewById(R.id.bt_nextone);
		smsEdit = (EditText) findViewById(R.id.et_sms);
		// The next button and the code field start disabled, so nothing can be verified in this
		// initial state.
		nextButton.setEnabled(false);
		smsEdit.setEnabled(false);
		smsButton.setSelected(false);
	}

	@Override
	protected void initData() {
		smsButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		// Requires a logged-in user with user data, or a NullPointerException is thrown.
		mobile = UserSession.loginUser.getUser_data().getMobile();
		// A 60 s countdown with 1 s ticks; creating it does not start it.
		countDownTimer = new SmsCountDownTimer(60000, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.btn_gain_smscode:
			ApiClient.requestSmsCode(this, mobile, sendCodeCallback);
			break;
		case R.id.bt_nextone:
			// The code is sent as typed, including an empty string.
			smsCode = smsEdit.getText().toString();
			ApiClient.verifySmsCode(this, mobile, smsCode, verifyCallback);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// The null check covers the case where initListeners never ran; cancelling stops further
		// ticks from touching the button after destruction.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 59400 ms left shows as "59秒"; the button stays
			// disabled while the count runs.
			smsButton.setText(millisUntilFinished / 1000 + "秒");
			smsButton.setSelected(false);
			smsButton.setEnabled(false);
		}

		@Override
		public void onFinish() {
			smsButton.setText("获取验证码");
			smsButton.setSelected(true);
			smsButton.setEnabled(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a non-null result from request code 0 with ResetPassword's code is forwarded
		// upward, so the caller receives the same code and data.
		if (data != null&&requestCode == 0) {
			if (resultCode == ResetPassword.resetCode) {
				setResult(resultCode,data);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
