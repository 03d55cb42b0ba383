/*
 * Shows a set of share targets and shares an invite link through the Umeng social SDK. The link,
 * title and text come from the Intent extras yqurl, url_title and url_content. Each target view
 * maps to one SHARE_MEDIA platform and calls shareTo. shareTo builds a ShareAction with the app
 * image and reports to ShoutuShareListener. Results from platform screens are forwarded to
 * UMShareAPI so that the listener gets called.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.regou123.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.melmevia.base.BaseActivity;
import com.melmevia.util.LoadingDialog;

/**
 * 分享至其他应用
 * 
 */
public class ShoutuActivity extends BaseActivity {

	private LinearLayout weixinLayout;
	private LinearLayout circleLayout;
	private LinearLayout qqLayout;
	private LinearLayout qzoneLayout;
	private LinearLayout weiboLayout;
	private LinearLayout smsLayout;
	private Button cancelButton;
	private String inviteUrl;

	private String shareTitle;

	private String shareContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which Android enforces; here
		// the call also comes before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoutu);

		init();
	}

	/**
	 * 查找控件
	 */
	@Override
	protected void initViews() {
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		weixinLayout = (LinearLayout) findViewById(R.id.weixinhaoyou);
		circleLayout = (LinearLayout) findViewById(R.id.pengyouquan);
		qqLayout = (LinearLayout) findViewById(R.id.qqhaoyou);
		qzoneLayout = (LinearLayout) findViewById(R.id.qqkongjian);
		weiboLayout = (LinearLayout) findViewById(R.id.xinlangweibo);
		smsLayout = (LinearLayout) findViewById(R.id.duanxinzhuanfa);
	}

	/**
	 * 设置点击事件
	 */
	@Override
	protected void initData() {
		weixinLayout.setOnClickListener(this);
		circleLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		qzoneLayout.setOnClickListener(this);
		weiboLayout.setOnClickListener(this);
		smsLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * 读取分享链接、标题和内容
	 */
	@Override
	protected void initListeners() {
		// Missing extras leave these fields null, and they are passed to the share unchanged.
		inviteUrl = getIntent().getStringExtra("yqurl");
		shareTitle = getIntent().getStringExtra("url_title");
		shareContent = getIntent().getStringExtra("url_content");
	}

	/**
	 * 分享平台点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weixinhaoyou:// 微信好友
			shareTo(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.pengyouquan:// 微信朋友圈
			shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.qqhaoyou:// QQ好友
			shareTo(SHARE_MEDIA.QQ);
			break;
		case R.id.qqkongjian:// QQ空间
			shareTo(SHARE_MEDIA.QZONE);
			break;
		case R.id.xinlangweibo:// 新浪微博
			shareTo(SHARE_MEDIA.SINA);
			break;
		case R.id.duanxinzhuanfa:// 短信
			shareTo(SHARE_MEDIA.SMS);
			break;
		case R.id.btn_cancel:
			finish();
			break;
		}
	}

	/**
	 * Despite the parameter name, whatever platform is passed in is the one shared to.
	 */
	public void shareTo(SHARE_MEDIA qzone) {
		UMImage image = new UMImage(
				ShoutuActivity.this, R.drawable.zhijiao_launcher);
		// Turns off the SDK's toast tips and log output, and gives it a loading dialog labeled
		// "分享中".
		Config.IsToastTip = false;
		Log.LOG = false;
		LoadingDialog dialog = LoadingDialog.createLoadingDialog(
				ShoutuActivity.this, false);
		dialog.setMessage("分享中");
		Config.dialog = dialog;
		new ShareAction(ShoutuActivity.this)
				.setPlatform(qzone)
				.setCallback(shareListener)
				.withTitle(shareTitle)
				.withText(shareContent)
				.withTargetUrl(inviteUrl)
				.withMedia(image).share();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding the result lets UMShareAPI complete the platform share and call
		// shareListener.
		UMShareAPI.get(ShoutuActivity.this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Callback set on every ShareAction built by shareTo.
	 */
	private UMShareListener shareListener = new ShoutuShareListener(this);
}
