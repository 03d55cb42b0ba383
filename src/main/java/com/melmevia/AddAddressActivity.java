/*
 * Collects a new delivery address and sends it to the server. The region is picked in
 * CitiesActivity, and its result fills province, city, district and the area text. Submitting
 * checks name, phone, area and detail in that order. It stops at the first missing or bad field
 * with a toast and puts focus on that field. When all checks pass, it calls ApiClient.addAddress
 * with the logged-in user's uid and closes.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;
import com.melmevia.util.ToastUtil;

import java.util.regex.Pattern;

public class AddAddressActivity extends BaseActivity {
	/**
	 * This is the result code handed to the caller on submit.
	 */
	public static final int ADDRESS_RESULT_CODE = 555;
	private String uid;
	private ImageView backButton;
	private Button submitButton;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText postcodeEdit;
	private EditText detailEdit;
	private TextView areaView;

	private String province;
	private String city;
	private String district;
	private String name;
	private String phone;
	private String postcode;
	private String detail;

	// 入口函数
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_add_address);
		// 初始化
		init();
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) this.findViewById(R.id.img_back);
		submitButton = (Button) this.findViewById(R.id.bt_addaddress);
		nameEdit = (EditText) this.findViewById(R.id.et_name);
		phoneEdit = (EditText) this.findViewById(R.id.et_phone);
		areaView = (TextView) this.findViewById(R.id.et_quyu);
		detailEdit = (EditText) this.findViewById(R.id.et_jutidizhi);
		postcodeEdit = (EditText) this.findViewById(R.id.et_youbian);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		areaView.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back://返回
			finish();
			break;
		case R.id.et_quyu://选择地区
			Intent intent = new Intent(this, CitiesActivity.class);
			startActivityForResult(intent,1);
			break;
		case R.id.bt_addaddress://提交地址
			submitAddress();
			break;
		}
	}

	private void submitAddress() {
		name = nameEdit.getText().toString();
		phone = phoneEdit.getText().toString();
		detail = detailEdit.getText().toString();
		// The postcode is read but never checked, so an empty one is sent as it is.
		postcode = postcodeEdit.getText().toString();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.showToast(this, "请输入姓名", 0);
			nameEdit.requestFocus();
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtil.showToast(this, "请输入手机号", 0);
			phoneEdit.requestFocus();
		} else if(!isValidPhone(phone)){
			ToastUtil.showToast(this, "请输入正确的手机号", 0);
			phoneEdit.requestFocus();
		} else if (TextUtils.isEmpty(areaView.getText())) {
			ToastUtil.showToast(this, "请输入所在区域", 0);
			areaView.requestFocus();
		} else if (TextUtils.isEmpty(detailEdit.getText())) {
			ToastUtil.showToast(this, "请输入具体地址", 0);
			detailEdit.requestFocus();
		} else {
			// UserSession.loginUser must hold a user here. Province, city and district come only
			// from onActivityResult, while the area check above looks only at the shown text.
			uid = UserSession.loginUser.getUser_data().getUid();
			ApiClient.addAddress(this, uid, province, city, district,
					detail, postcode, name, phone, new AddAddressCallback(
							this));
			// The screen closes without waiting for the addAddress reply, so the caller gets
			// ADDRESS_RESULT_CODE before AddAddressCallback hears back.
			Intent intent = new Intent(this, DizhiActivity.class);
			setResult(ADDRESS_RESULT_CODE, intent);
			finish();
			
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);//调用父类的方法中的参数是用来获取返回值的
		// Only a request code 1 reply whose result code equals CitiesActivity.requestCode is used.
		// The extras name1, name2 and name3 are joined with spaces for display.
		if (requestCode == 1 && resultCode == CitiesActivity.requestCode) {
			province = data.getStringExtra("name1");
			city = data.getStringExtra("name2");
			district =  data.getStringExtra("name3");
			areaView.setText(province + " " + city + " "  +district);

		}
	}

	/**
	 * 验证手机号码
	 */
	private static boolean isValidPhone(String phone) {
		// This is a whole-string match: a 1 followed by exactly ten digits. So "13812345678"
		// passes, while "1381234567" or "+8613812345678" fails.
		return Pattern.compile("1[0-9]{10}").matcher(phone).matches();
	}

}
