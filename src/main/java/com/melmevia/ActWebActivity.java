/*
 * Shows a web page in a WebView with a title bar and a progress bar. For an intent "type" of 1 or
 * 2, the "url" and "title" extras are read and the title is shown. JavaScript, DOM storage and
 * zoom controls are then turned on and the URL is loaded. Links open inside the same WebView. When
 * the screen is destroyed, it calls ApiClient.loadPayInfo with a UserInfoListener.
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
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.util.StringResponseListener;

// 普通网页及活动网页
@SuppressLint("SetJavaScriptEnabled")
public class ActWebActivity extends BaseActivity {

	// UI
	private WebSettings webSettings;
	private WebView webView;
	private ProgressBar progressBar;
	private TextView titleView;

	// DATA
	private String url;
	private String title;

	// 入口函数
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_book_store2);
		// 初始化
		init();
	}

	@Override
	protected void initViews() {
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);
		webView = (WebView) this.findViewById(R.id.webView1);
	}

	@Override
	protected void initData() {
		this.findViewById(R.id.image_back).setOnClickListener(this);
		titleView = (TextView) this.findViewById(R.id.tx_title);
	}

	// 就是为了调用这个接口
	StringResponseListener listener = new UserInfoListener(this);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		ApiClient.loadPayInfo(this, listener);
	};

	@Override
	protected void initListeners() {

		// 获取跳到本页面的type和url
		int type = getIntent().getIntExtra("type", 0);
		if (type ==1) {
			url = this.getIntent().getStringExtra("url");
			title = this.getIntent().getStringExtra("title");
			titleView.setText(title);
		}
		if (type ==2) {
			url = this.getIntent().getStringExtra("url");
			title = this.getIntent().getStringExtra("title");
			titleView.setText(title);
		}

		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		// 保存本地数据，优化加载速度
		webSettings.setDomStorageEnabled(true);
		
		// 设置智能变焦
		webSettings.setBuiltInZoomControls(true);
		

		webView.setWebViewClient(new WebPageClient());
		webView.setWebChromeClient(new WebProgressClient());
		webView.loadUrl(url);

		webView.setOnKeyListener(new ActWebKeyListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back://返回
			finish();
			break;
		}
	}

	class WebPageClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			webView.loadUrl(url);
			return true;
		}

	}

	class WebProgressClient extends WebChromeClient {// 创建随着网页加载的进度，来变化的方法。
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden. Any lower value shows the bar again and sets it, so a new
			// navigation brings it back; for example, 40 shows it at 40.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);// 网页加载完成
			} else {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);// 更新进度
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	// 返回键的监听事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is KEYCODE_BACK. The screen closes with result code 13 and an empty intent,
		// and the event is still passed on to the superclass.
		if (4 == keyCode) {
			setResult(13,new Intent());
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
