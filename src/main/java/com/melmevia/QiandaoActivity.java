/*
 * Daily check-in screen. Both requests go through ApiClient.signIn with the uid from the "uid"
 * extra. On start, loadSignInfo sends "0" with a SignInListener; tapping the button sends "1" with
 * a SignInSuccessListener. The final boolean argument is true for the first call and false for the
 * second.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;

/**
 * 签到界面
 *
 */
public class QiandaoActivity extends BaseActivity implements View.OnClickListener{
	private ImageView backButton;
	Button signButton;
	TextView signDaysText;
	TextView signedTodayText;
	TextView fufenRateText;
	TextView qdFufenText;
	private String uid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qiandao);
		init();
	}
	@Override
	protected void initViews() {
		backButton=(ImageView) findViewById(R.id.img_back);
		signButton=(Button)findViewById(R.id.bt_qiandao);
		this.signDaysText=(TextView)findViewById(R.id.tx_qiandaoban);
		this.signedTodayText=(TextView)findViewById(R.id.tx_yiqiandao);
		this.qdFufenText = (TextView) findViewById(R.id.tx_qdfufen);
		this.fufenRateText = (TextView) findViewById(R.id.tx_fufenrate);
	}
	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		signButton.setOnClickListener(this);
		
	}
	@Override
	protected void initListeners() {
		loadSignInfo();
		
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.bt_qiandao:
			doSign();
			break;
		default:
			break;
		}
	}
	private void loadSignInfo() {
		this.uid = this.getIntent().getStringExtra("uid");
		// Passes "0" as the third argument, where doSign passes "1"; the two calls also use
		// different listeners and final flags.
		ApiClient.signIn(this, uid, "0", new SignInListener(this), true);
	}
	private void doSign() {
		// Reads the extra again instead of using the uid field, so it does not depend on
		// loadSignInfo having run first.
		ApiClient.signIn(this, this.getIntent().getStringExtra("uid") , "1", new SignInSuccessListener(this), false);
		
		
	}
	
}
