package com.melmevia;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.util.StringResponseListener;

/**
 * 注册: the phone number and its SMS code. A checked code leads on to PassWordActivity, where the
 * password is set.
 */
public class SignActivity extends BaseActivity {

	EditText phoneEdit, smsEdit;
	Button smsButton, submitButton;
	SmsCountDownTimer timer;
	String phone;
	StringResponseListener smsCallback = new SignSmsCodeListener(this);
	StringResponseListener verifyCallback = new SignVerifyListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
		init();
	}

	@Override
	protected void initViews() {
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		smsEdit = (EditText) findViewById(R.id.et_sms);
		smsButton = (Button) findViewById(R.id.btn_gain_smscode);
		submitButton = (Button) findViewById(R.id.bt_tijiao);
		// Enabled once a code has been sent.
		submitButton.setEnabled(false);
	}

	@Override
	protected void initData() {
		smsButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		timer = new SmsCountDownTimer(60000, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.btn_gain_smscode:
			phone = phoneEdit.getText().toString();
			if (FindPassword.isPhoneValid(phone)) {
				ApiClient.requestSmsCode(this, phone, smsCallback);
			} else {
				toast("请输入正确的手机号码");
			}
			break;
		case R.id.bt_tijiao:
			// The code is checked for the number it was sent to.
			ApiClient.verifyRegistration(this, smsEdit.getText().toString(), phone, verifyCallback);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	class SmsCountDownTimer extends CountDownTimer {
		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			smsButton.setText(millisUntilFinished / 1000 + "秒");
			smsButton.setEnabled(false);
		}

		@Override
		public void onFinish() {
			smsButton.setText("获取验证码");
			smsButton.setEnabled(true);
		}
	}
}
