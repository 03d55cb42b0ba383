package com.brinetec.camera;

import android.content.Intent;

import com.plugin.camera.http.handler.PayStepListener;
import com.plugin.sdk.camera.ui.LoadingDialog;

/**
 * 恢复后查单的结果: 通知商户后退出.
 */
final class PayFinishListener implements PayStepListener
{
	final LoadingActivity owner;

	PayFinishListener(LoadingActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onSuccess(String content)
	{
		LoadingDialog.dismiss();
		Intent intent = new Intent(owner.m_broadcast);
		intent.putExtra("upPay.Rsp", content);
		intent.addCategory("android.intent.category.DEFAULT");
		owner.sendBroadcast(intent);
		owner.finish();
	}

	@Override
	public final void onError(Exception exception)
	{
		LoadingDialog.dismiss();
		owner.logError("1203", "查单失败！", exception);
		LoadingActivity.alert(owner, "查单失败[1203]！");
	}
}
