/*
 * Collects feedback as an email address and a message, checks both, and sends them with
 * ApiClient.submitFeedback, whose response goes to IdeaSubmitResponse. The hint line includes the
 * phone number from the "tell" extra. Tapping that line opens a call dialog for the same number.
 */
package com.melmevia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.util.ColorText;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.HtmlColorUtil;
import com.melmevia.util.PhoneCallDialog;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

import java.util.ArrayList;

public class IdeaActivity extends BaseActivity
{
	private TextView phoneText, submitButton;
	private EditText emailEdit, contentEdit;
	private String phoneNumber;
	StringResponseListener feedbackCallback = new IdeaSubmitResponse(this);
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_idea);
		init();
	}
	@Override
	protected void initViews()
	{
		phoneText = (TextView) findViewById(R.id.tv_per);
		submitButton = (TextView) findViewById(R.id.tv_subit);
		emailEdit = (EditText) findViewById(R.id.ed_email);
		contentEdit = (EditText) findViewById(R.id.ed_context);
		phoneNumber = getIntent().getStringExtra("tell");
		// Three colored segments are joined into one HTML line, with the phone number in the
		// middle.
		ArrayList<ColorText> data = new ArrayList<ColorText>();
		data.add(new ColorText("", "如您需要及时了解反馈结果，请留下邮箱，或拨打客服热线"));
		data.add(new ColorText("", phoneNumber));
		data.add(new ColorText("", "，感谢您的宝贵意见"));
		phoneText.setText(HtmlColorUtil.toColoredHtml(data));
	}
	@Override
	protected void initData()
	{
		submitButton.setOnClickListener(this);
		phoneText.setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);
	}
	@Override
	protected void initListeners()
	{
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.img_back:
			finish();
			break;
		case R.id.tv_subit:
			String email = emailEdit.getText().toString();
			String content = contentEdit.getText().toString();
			// Checks run in order: empty email, empty content, email format, then content length;
			// the first failure shows a toast and returns without sending.
			if (TextUtils.isEmpty(email))
			{
				ToastUtil.showShortToast(this, "");
				return;
			} else if (TextUtils.isEmpty(content))
			{
				ToastUtil.showShortToast(this, "请输入您要反馈的内容！");
				return;
			}
			if (!DensityUtil.isEmail(email))
			{
				ToastUtil.showShortToast(this, "");
				return;
			}
			// length() counts the characters in the field, so the content needs at least 16: 15
			// characters are rejected and 16 are sent.
			if (contentEdit.length() <= 15)
			{
				ToastUtil.showShortToast(this, "");
				return;
			}
			ApiClient.submitFeedback(this, email, content, feedbackCallback);
			break;
		case R.id.tv_per:
			// Uses the number read from the intent in initViews, which is null when the "tell"
			// extra is absent.
			PhoneCallDialog.showCallDialog(this, phoneNumber);
			break;
		default:
			break;
		}
	}
}
