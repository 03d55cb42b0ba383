/*
 * Runs the SMS step of recovering or changing a password. The user enters a phone number, requests
 * a code, then submits the number and the code for verification. Both calls go through ApiClient,
 * with SendCodeListener2 and VerifyCodeListener2 handling the replies. A 60-second
 * SmsCountDownTimer locks the send button while it runs. When an activity started with request
 * code 0 returns ResetPassword.resetCode, that result is passed on to this screen's caller.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.util.StringResponseListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 该类描述：找回密码,手机验证
 *
 * 类名称：com.melmevia.FindPassword
 */

public class FindPassword extends BaseActivity {

	EditText phoneEdit, smsEdit;

	Button smsButton, submitButton;

	SmsCountDownTimer timer;
	StringResponseListener smsCallback = new SendCodeListener2(this);

	StringResponseListener submitCallback = new VerifyCodeListener2(this);

	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findps);
		init();
	}

	@Override
	protected void initViews() {
		smsButton = (Button) findViewById(R.id.btn_gain_smscode);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		submitButton = (Button) findViewById(R.id.bt_tijiao);
		smsEdit = (EditText) findViewById(R.id.et_sms);
		titleView = (TextView) findViewById(R.id.title);
		// Submit and the code field start disabled and the send button starts unselected; this
		// class only sets that starting state.
		submitButton.setEnabled(false);
		smsEdit.setEnabled(false);
		smsButton.setSelected(false);
		// Type 1 shows the change-password title. Any other value, including a missing extra,
		// shows the recovery title.
		if (getIntent().getIntExtra("type", 0) == 1) {
			titleView.setText("修改密码");
		} else {
			titleView.setText("找回密码");
		}

	}

	@Override
	protected void initData() {
		submitButton.setOnClickListener(this);
		smsButton.setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
	}

	@Override
	protected void initListeners() {
		// 60000 ms in 1000 ms ticks gives a one-minute lockout. onDestroy cancels the timer if it
		// is still running.
		timer = new SmsCountDownTimer(60000, 1000);
	}

	/**
	 * It is static and package-visible so the timer's onFinish can reuse the rule of 1 followed by
	 * ten digits.
	 */
	static boolean isPhoneValid(String phone) {
		Pattern p = Pattern.compile("1[0-9]{10}");
		Matcher m = p.matcher(phone);
		return m.matches();
	}

	@Override
	public void onClick(View v) {
		String phone;
		switch (v.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.bt_tijiao:
				String smsCode = smsEdit.getText().toString();
				phone = phoneEdit.getText().toString();
				// There is no local check here: the number and code go to the server as typed, and
				// submitCallback handles the outcome.
				ApiClient.submitSmsVerify(this, phone, smsCode, submitCallback);
				break;
			case R.id.btn_gain_smscode:
				phone = phoneEdit.getText().toString();
				// Only a well-formed number sends a request. Otherwise a toast asks for a correct
				// number and no code is sent.
				if (isPhoneValid(phone)) {
					ApiClient.requestSmsCode(this, phone, smsCallback);
				} else {
					toast("请输入正确的手机号码");
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarding the same code and data, then finishing, passes the reset result back past
		// this screen.
		if (data != null && requestCode == 0 && resultCode == ResetPassword.resetCode) {
			setResult(resultCode, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further onTick and onFinish calls that would touch the buttons of a
		// destroyed activity.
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
			// Integer division truncates, so 42600 ms left shows 42秒.
			smsButton.setText(millisUntilFinished / 1000 + "秒");
			smsButton.setSelected(false);
			smsButton.setEnabled(false);
		}

		@Override
		public void onFinish() {
			smsButton.setText("获取验证码");
			smsButton.setEnabled(true);
			// The button is always re-enabled, but it is only marked selected when the current
			// input is a valid number.
			if (isPhoneValid(phoneEdit.getText().toString())) {
				smsButton.setSelected(true);
			} else {
				smsButton.setSelected(false);
			}
		}

	}

}
