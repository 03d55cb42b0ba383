/*
 * Shows the form for adding or editing a shipping address and sends it to the server. A non-zero
 * "type" extra means edit mode: the form is filled from a serialized Getdata and its id is kept.
 * Tapping the region opens CitiesActivity for a result that replaces province, city and district.
 * Saving checks each field in turn and, only if all pass, hands the values to
 * ApiClient.editAddress with an EditAddressListener.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;
import com.melmevia.model.Getdata;
import com.melmevia.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * 该类描述：修改地址
 *
 * 类名称：com.melmevia.EditAddressActivity
 */
public class EditAddressActivity extends BaseActivity {
	public static final int ADDRESS_RESULT_CODE = 105;
	private ImageView backView;
	private Button saveButton;
	private EditText nameEdit, phoneEdit;
	private TextView regionView;
	private EditText detailAddressEdit, postcodeEdit;
	private String uid, addressId;
	private String province, city, district;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		init();
	}

	@Override
	protected void initViews() {
		saveButton = (Button) findViewById(R.id.bt_addaddress);
		saveButton.setText("保存");
		backView = (ImageView) findViewById(R.id.img_back);
		nameEdit = (EditText) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		regionView = (TextView) findViewById(R.id.et_quyu);
		detailAddressEdit = (EditText) findViewById(R.id.et_jutidizhi);
		postcodeEdit = (EditText) findViewById(R.id.et_youbian);
	}

	@Override
	protected void initData() {
		saveButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		regionView.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		Intent intent = getIntent();

		// A missing "type" extra defaults to 0 and leaves the form empty. In edit mode the Getdata
		// extra must be present, because its getters are called without a null check.
		if (intent.getIntExtra("type", 0) != 0) {
			Getdata getdata = (Getdata) intent.getSerializableExtra("Getdata");
			nameEdit.setText(getdata.getShouhuoren());
			phoneEdit.setText(getdata.getMobile());
			// The three region parts are kept apart because submit sends them as separate
			// arguments. The label shows them joined with no separator.
			province = getdata.getSheng();
			city = getdata.getShi();
			district = getdata.getXian();
			regionView.setText(getdata.getSheng() + getdata.getShi() + getdata.getXian());
			postcodeEdit.setText(getdata.getYoubian());
			detailAddressEdit.setText(getdata.getJiedao());
			// addressId is passed unchanged to editAddress and stays null when the screen was
			// opened without a type.
			addressId = getdata.getId();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.et_quyu:
				Intent intent = new Intent(this, CitiesActivity.class);
				// onActivityResult checks for request code 1 before it reads the chosen region.
				startActivityForResult(intent, 1);
				break;
			case R.id.bt_addaddress:
				submit();
				break;
			default:
				break;
		}
	}

	/**
	 * The first failed check shows a toast, focuses that field and returns, so the user sees one
	 * problem at a time. The uid is read from UserSession only after every check passes, so a
	 * logged-in user is needed only at that point.
	 */
	private void submit() {
		// 验证新增地址
		String name = nameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String detailAddress = detailAddressEdit.getText().toString();
		String postcode = postcodeEdit.getText().toString();

		if ("".equals(name)) {
			ToastUtil.showToast(this, "请输入姓名", Toast.LENGTH_SHORT);
			nameEdit.requestFocus();
			return;
		}
		if ("".equals(phone)) {
			ToastUtil.showToast(this, "请输入手机号码", Toast.LENGTH_SHORT);
			phoneEdit.requestFocus();
			return;
		}
		if (!isPhoneValid(phone)) {
			ToastUtil.showToast(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
			phoneEdit.requestFocus();
			return;
		}
		if ("".equals(regionView.getText())) {
			ToastUtil.showToast(this, "请输入所在区域", Toast.LENGTH_SHORT);
			regionView.requestFocus();
			return;
		}
		if ("".equals(detailAddress)) {
			ToastUtil.showToast(this, "请输入具体地址", Toast.LENGTH_SHORT);
			detailAddressEdit.requestFocus();
			return;
		}
		if ("".equals(postcode)) {
			ToastUtil.showToast(this, "请输入邮编", Toast.LENGTH_SHORT);
			postcodeEdit.requestFocus();
			return;
		}
		uid = UserSession.loginUser.getUser_data().getUid();
		ApiClient.editAddress(this, uid, addressId, province, city, district, detailAddress, postcode, name, phone,
			new EditAddressListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and CitiesActivity's result code must match, so a cancel leaves
		// the previous region in place. data is read without a null check.
		if (requestCode == 1 && resultCode == CitiesActivity.requestCode) {

			province = data.getStringExtra("name1");
			city = data.getStringExtra("name2");
			district = data.getStringExtra("name3");
			regionView.setText(province + " " + city + " " + district);

		}
	}

	/**
	 * matches() requires the whole string to fit, which means 1 followed by ten digits. For
	 * example, 13812345678 passes, while 1381234567 and +8613812345678 fail.
	 */
	private static boolean isPhoneValid(String phone) {
		Pattern p = Pattern.compile("1[0-9]{10}");
		Matcher m = p.matcher(phone);
		return m.matches();
	}
}
