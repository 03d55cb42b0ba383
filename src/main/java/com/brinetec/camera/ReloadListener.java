package com.brinetec.camera;

import org.json.JSONException;
import org.json.JSONObject;

import com.plugin.camera.http.handler.PayStepListener;
import com.plugin.sdk.camera.ui.LoadingDialog;

/**
 * 启动支付的结果: 成功时在WebView中打开支付页面.
 */
final class ReloadListener implements PayStepListener
{
	final LoadingActivity owner;

	ReloadListener(LoadingActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onSuccess(String content)
	{
		try
		{
			JSONObject json = new JSONObject(content);
			String errCode = json.getString("errCode");
			if (!"0000".equals(errCode))
			{
				LoadingDialog.dismiss();
				LoadingActivity.reportError(owner, errCode, json.optString("errMsg"));
				LoadingActivity.alert(owner, json.optString("errMsg") + "[" + errCode + "]");
				return;
			}
			LoadingActivity.initWebSettings(owner);
			owner.webView.loadUrl(json.getString("payUrl"));
		}
		catch (JSONException exception)
		{
			onError(exception);
		}
	}

	@Override
	public final void onError(Exception exception)
	{
		LoadingDialog.dismiss();
		owner.logError("2001", "启动支付失败！", exception);
		LoadingActivity.alert(owner, "启动支付失败[2001]！");
	}
}
