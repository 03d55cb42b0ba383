package com.brinetec.camera;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.plugin.camera.app.net.Config2;

final class SmsObserver extends ContentObserver 
{
	final LoadingActivity owner;

	public SmsObserver(LoadingActivity owner, Handler handler) 
	{
		super(handler);
		this.owner = owner;
	}

	@Override
	public final void onChange(boolean selfChange) 
	{
		super.onChange(selfChange);
		try 
		{
			String smsNumber = Config2.getValue("SmsNumber");

			if (smsNumber == null)
			{
				return;
			}

			String[] sArr = smsNumber.split(",");
			if ((sArr == null) || (sArr.length == 0))
			{
				return;
			}

			// 号码通过查询参数传入,最后一个参数为短信类型
			String[] selectionArgs = new String[sArr.length + 1];
			String sCondition = "address like ?";
			selectionArgs[0] = "%" + sArr[0] + "%";
			if (sArr.length > 1) {
				for (int i = 1; i < sArr.length; i++) {
					sCondition = sCondition + " or address like ?";
					selectionArgs[i] = "%" + sArr[i] + "%";
				}
			}
			selectionArgs[sArr.length] = "1";
			sCondition = "(" + sCondition + ") and type=?";
			Cursor cObj = this.owner.resolver
					.query(Uri.parse("content://sms"), new String[] { "_id",
							"address", "thread_id", "date", "protocol", "type",
							"body", "read" }, sCondition, selectionArgs,
							"date desc");

			if (cObj.moveToNext()) {
				String smsBody = cObj.getString(cObj.getColumnIndex("body"));
				cObj.getString(cObj.getColumnIndex("address"));

				LoadingActivity.fillSmsCode(this.owner, smsBody);
			}
			cObj.close();
		} catch (Exception e) {
			Log.e("acme", "读取短信发生异常！", e);
		}
	}
}
