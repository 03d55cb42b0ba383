package com.brinetec.camera;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.plugin.sdk.camera.ui.LoadingDialog;

/**
 * 页面加载完毕后开启短信回填和back键, 加载失败时提示.
 */
final class LoadingWebViewClient extends WebViewClient
{
	final LoadingActivity owner;

	LoadingWebViewClient(LoadingActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		LoadingDialog.dismiss();
		LoadingActivity.enableSms(owner);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		LoadingDialog.dismiss();
		LoadingActivity.reportError(owner, "2002", description + "[" + failingUrl + "]");
		LoadingActivity.alert(owner, "页面加载失败[2002]！");
	}
}
