package com.brinetec.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.Log;

/**
 * 短信接收, 取出验证码回填到页面.
 */
final class SmsReceiver extends BroadcastReceiver
{
	final LoadingActivity owner;

	SmsReceiver(LoadingActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		try
		{
			StringBuilder body = new StringBuilder();
			for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent))
			{
				body.append(message.getMessageBody());
			}
			LoadingActivity.fillSmsCode(owner, body.toString());
		}
		catch (Exception e)
		{
			Log.e("pluginsdk", "读取短信发生异常！", e);
		}
	}
}
