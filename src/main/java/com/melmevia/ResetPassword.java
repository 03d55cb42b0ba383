/*
 * Lets the user set a new password for the phone number passed in the user_phone extra. Both
 * fields must hold the same text of at least six characters before ApiClient.resetPassword is
 * sent, and the reply goes to ResetPasswordResponseListener. PasswordMatchWatcher watches the
 * confirm field as the user types, and the back image is handled by
 * ResetPasswordFinishClickListener.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.regou123.R;
import com.melmevia.base.BaseActivity;
import com.melmevia.api.ApiClient;
import com.melmevia.util.StringResponseListener;

public class ResetPassword extends BaseActivity {

	private ImageView backImage;
	EditText pswEdit;
	EditText confirmEdit;
	Button confirmButton;
	ImageView resetImage;
	private String secondPassword;
	String firstPassword;
	public static int resetCode = 99;
	String userPhone;
	StringResponseListener resetCallback = new ResetPasswordResponseListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetpsw);
		init();
	}

	@Override
	protected void initViews() {
		pswEdit=(EditText)findViewById(R.id.psw_set);
		confirmEdit=(EditText)findViewById(R.id.psw_reset);
		confirmButton=(Button)findViewById(R.id.bt_queren);
		resetImage=(ImageView) findViewById(R.id.img_reset);
		backImage = (ImageView) findViewById(R.id.img_back);
		// Read once while the views are set up; getStringExtra gives null when the extra is
		// absent, and that null is what is sent.
		userPhone = getIntent().getStringExtra("user_phone");
		confirmButton.setSelected(true);
	}

	@Override
	protected void initData() {
		backImage.setOnClickListener(new ResetPasswordFinishClickListener(this));
		confirmEdit
				.addTextChangedListener(new PasswordMatchWatcher(this));
	}

	@Override
	protected void initListeners() {
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_queren:
			secondPassword = confirmEdit.getText().toString();
			firstPassword = pswEdit.getText().toString();
			// Length is checked on the confirm field before equality: "abc12" in both fields fails
			// here with the length toast, while "abc123" in both fields reaches the request.
			if (secondPassword.length() >= 6) {
				if (secondPassword.equals(firstPassword)) {
					// Only the confirm value is sent, which at this point equals the first field.
					ApiClient.resetPassword(this,userPhone,
							secondPassword, resetCallback);
				} else {
					Toast.makeText(ResetPassword.this, "您输入的密码不一致！",Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ResetPassword.this, "请输入至少六位数字或字母",Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

}
