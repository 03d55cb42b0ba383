/*
 * Collects a new password, its confirmation and an invite code for the phone number passed in the
 * "user_phone" extra. The confirmation field gets a PassWordMatchWatcher and the confirm button
 * gets a PassWordSubmitClickListener. initListeners starts an ApiClient.loadApi call with an
 * InviteCodeListener, and each of these helpers receives this activity.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;

public class PassWordActivity  extends BaseActivity{
	String userPhone;
	String password,confirmPassword;
	String inviteCodeText;
EditText newPassword;
EditText resetPassword;
EditText inviteCode;
Button confirmButton;
ImageView resetImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password);
		// getStringExtra returns null when the launching intent has no "user_phone" extra.
		this.userPhone = getIntent().getStringExtra("user_phone");
		init();
	}
	@Override
	protected void initViews() {
		newPassword =  (EditText) findViewById(R.id.pw_set);
		resetPassword =  (EditText) findViewById(R.id.pw_reset);
		inviteCode =  (EditText) findViewById(R.id.yqm_set);
		confirmButton = (Button) findViewById(R.id.pw_queren);
		resetImage = (ImageView) findViewById(R.id.img_reset);
	}
 
	@Override
	protected void initData() {
resetPassword.addTextChangedListener(new PassWordMatchWatcher(this));
confirmButton.setOnClickListener(new PassWordSubmitClickListener(this));
	}
	@Override
	public void onClick(View arg0) {
	}
	@Override
	protected void initListeners() {
		ApiClient.loadApi(this, new InviteCodeListener(this));
	}
	
}
