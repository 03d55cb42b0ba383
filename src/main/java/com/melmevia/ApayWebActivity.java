/*
 * Shows a payment page in a WebView with a progress bar. The "url" extra is read only when the
 * intent's "type" is 1. JavaScript, DOM storage and zoom controls are then turned on and the URL
 * is loaded, with followed links kept in the same WebView. Both the on-screen back button and the
 * hardware back key close the page with result code 13 and an empty intent.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.regou123.R;
import com.melmevia.base.BaseActivity;

// 支付页面
@SuppressLint("SetJavaScriptEnabled")
public class ApayWebActivity extends BaseActivity {

	// UI
	private WebSettings webSettings;
	private WebView webView;
	private ProgressBar progressBar;

	// DATA
	private String url;

	// 入口函数
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_book_store);
		// 初始化
		init();
	}

	@Override
	protected void initViews() {
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);
		webView = (WebView) this.findViewById(R.id.webView1);
		this.findViewById(R.id.bt_back).setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initListeners() {

		int type = getIntent().getIntExtra("type", 0);
		if (type == 1) {
			url = this.getIntent().getStringExtra("url");
		}
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 保存本地数据，优化加载速度
		webSettings.setDomStorageEnabled(true);
		// 设置智能变焦
		webSettings.setBuiltInZoomControls(true);

		webView.setWebViewClient(new PayPageClient());
		webView.setWebChromeClient(new PayProgressClient());
		webView.loadUrl(url);
		webView.setOnKeyListener(new ApayWebKeyListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_back://返回
			// 设置结果码并关闭支付页面
			setResult(13, new Intent());
			finish();
			break;
		}
	}

	class PayPageClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link here and returning true marks the navigation as handled by the
			// host, so the page opens in this same view.
			webView.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

	}

	class PayProgressClient extends WebChromeClient {// 创建随着网页加载的进度，来变化的方法。
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden. Below that it is shown and updated; for example, 65 shows
			// it at 65.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);// 网页加载完成
			} else {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);// 更新进度
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is KEYCODE_BACK. The event is still passed to the superclass after finish.
		if (4 == keyCode) {
			// 设置结果码并关闭支付页面
			setResult(13, new Intent());
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
