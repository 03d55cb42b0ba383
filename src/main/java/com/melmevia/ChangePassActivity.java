/*
 * Screen for entering a new password twice. The confirm button checks that the confirmation field
 * has at least six characters and that both fields match. It then calls ApiClient.resetPassword
 * with the logged-in user's mobile number, and ChangePassListener handles the reply. A
 * PasswordWatcher observes edits to the confirmation field.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;
import com.melmevia.util.StringResponseListener;

public class ChangePassActivity extends BaseActivity {
	
	EditText passwordEdit,confirmEdit;
	Button confirmButton;
	ImageView resetImage;
	private ImageView backImage;
	String mobile,password;
	private String newPassword;
	/**
	 * A public static code that other screens can compare against when this one returns.
	 */
	public static int resultCode = 99;//修改密码返回码
	
	StringResponseListener resetCallback = new ChangePassListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changpass);
		// Requires a logged-in user with user data; a null at any link in this chain throws a
		// NullPointerException.
		mobile = UserSession.loginUser.getUser_data().getMobile();
		init();
	}
	
	@Override
	protected void initViews() {
		passwordEdit = (EditText) findViewById(R.id.psw_set);
		confirmEdit = (EditText) findViewById(R.id.psw_reset);
		confirmButton = (Button) findViewById(R.id.bt_queren);
		resetImage = (ImageView) findViewById(R.id.img_reset);
		backImage = (ImageView) findViewById(R.id.img_back);
		// Starts the button in its selected state; PasswordWatcher can change it as text changes.
		confirmButton.setSelected(true);
	}

	@Override
	protected void initData() {
		confirmEdit.addTextChangedListener(new PasswordWatcher(this));
		confirmButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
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
		case R.id.bt_queren:
			newPassword = confirmEdit.getText().toString();
			password = passwordEdit.getText().toString();
			// Only the confirmation field's length is checked, by character count with no check on
			// character type; for example, "abc12" has five characters and is rejected before the
			// comparison.
			if (newPassword.length()<6) {
				Toast.makeText(this,"请输入至少六位数字或字母" , Toast.LENGTH_SHORT).show();
				return;
			}
			// The comparison is exact, so a trailing space makes the two entries differ.
			if (newPassword.equals(password)) {
				ApiClient.resetPassword(this, mobile, newPassword, resetCallback);
			}else {
				Toast.makeText(this,"您输入的密码不一致！" , Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	

}
