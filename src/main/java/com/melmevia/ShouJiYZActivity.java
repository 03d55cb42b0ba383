/*
 * Verifies a phone number by SMS code for a login of type "5" or "6", taken from the starting
 * Intent. The Intent also supplies the mobile number and either a qq_id and username or a wx_id
 * and nickname. The get-code button asks ApiClient.requestSmsCode for a code when the number is
 * valid and no countdown is running. Submit sends the typed code and the number to
 * ApiClient.verifyRegistration, using the callback that matches the type. SmsCountDownTimer drives
 * the button label and the counting flag that blocks repeat requests.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.util.StringResponseListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShouJiYZActivity extends BaseActivity {

	SmsCountDownTimer countDownTimer;
	private String smsCode;
	private Button getCodeButton;
	EditText smsEditText;
	Button submitButton;
	String wxId;
	String qqId;
	String mobile;
	private ImageView backImage;
	private String loginType;
	/**
	 * True from the first countdown tick until it finishes; while true, get-code clicks are
	 * ignored.
	 */
	private boolean counting;
	String nickname;
	String username;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoujiyz);

		init();
	}

	@Override
	protected void initViews() {
		getCodeButton = (Button) findViewById(R.id.btn_gain_smscode);
		submitButton = (Button) findViewById(R.id.bt_tijiao);
		smsEditText = (EditText) findViewById(R.id.et_sms);
		// Submit starts disabled, while the get-code button starts selected.
		submitButton.setEnabled(false);
		smsEditText.setEnabled(true);
		getCodeButton.setSelected(true);
		backImage = (ImageView) findViewById(R.id.img_back);
	}

	@Override
	protected void initData() {
		backImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		// Runs 60000 ms with a tick every 1000 ms.
		countDownTimer = new SmsCountDownTimer(60000, 1000);
		Intent intent = getIntent();
		loginType = intent.getStringExtra("typ");
		// Only types "5" and "6" load the extra identity fields; any other type leaves them null.
		if("5".equals(loginType)){
			qqId = intent.getStringExtra("qq_id");
			username = intent.getStringExtra("username");
		}
		if("6".equals(loginType)){
			wxId = intent.getStringExtra("wx_id");
			nickname = intent.getStringExtra("nickname");
		}
		mobile = intent.getStringExtra("mobile");
	}

	private static boolean isValidPhone(String mobiles) {
		// matches tests the whole input, so only an 11-digit string starting with 1 passes:
		// "13800000000" passes, "+8613800000000" fails.
		Pattern p = Pattern.compile("1[0-9]{10}");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.bt_tijiao:
			smsCode = smsEditText.getText().toString();
			// Extras are read again from the Intent on every submit; a type other than "5" or "6"
			// sends nothing.
			Intent intent = getIntent();
			loginType = intent.getStringExtra("typ");
			if("6".equals(loginType)){
				wxId = intent.getStringExtra("wx_id");
				mobile = intent.getStringExtra("mobile");
				nickname = intent.getStringExtra("nickname");
				ApiClient.verifyRegistration(this, smsCode, mobile, wxSubmitCallback);
			}
			if("5".equals(loginType)){
				qqId = intent.getStringExtra("qq_id");
				mobile = intent.getStringExtra("mobile");
				username = intent.getStringExtra("username");
				ApiClient.verifyRegistration(this, smsCode, mobile, qqSubmitCallback);
			}
			break;
		case R.id.btn_gain_smscode:
			if (counting) {
				break;
			}
			if (isValidPhone(mobile)) {
				ApiClient.requestSmsCode(this, mobile, getSmsCallback);
			} else {
				toast("请输入正确的手机号码");
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			// A reset result from a child started with request code 0 is passed back to this
			// screen's caller, and the screen closes.
			if (requestCode == 0 && resultCode == ResetPassword.resetCode) {
				setResult(ResetPassword.resetCode, data);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Cancels the countdown so no tick touches the button after the activity is destroyed.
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
			counting = true;
			// Whole seconds left, rounded down: 45300 ms shows "45秒".
			getCodeButton.setText(millisUntilFinished / 1000 + "秒");
			getCodeButton.setSelected(false);
		}

		@Override
		public void onFinish() {
			counting = false;
			getCodeButton.setText("获取验证码");
			// When the countdown ends, the button looks active again only if the stored number
			// still passes the phone check.
			if (isValidPhone(mobile)) {
				getCodeButton.setSelected(true);
			} else {
				getCodeButton.setSelected(false);
			}
		}
	}

	/**
	 * Each callback receives this activity; one handles the SMS send and the other two handle the
	 * verify responses.
	 */
	StringResponseListener getSmsCallback = new ShoujiYanzhengSendResponseListener(this);

	StringResponseListener qqSubmitCallback = new ShoujiYanzhengRegisterResponseListener(this);

	StringResponseListener wxSubmitCallback = new ShoujiYanzhengWeixinResponseListener(this);
}
