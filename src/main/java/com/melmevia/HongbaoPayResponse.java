/*
 * Processes the reply to a red-packet payment in JiesuanActivity. Code "0" shows the server
 * message and sets buyResultCode as the result. Any other code shows a failure toast saying the
 * charged amount was refunded and sets refreshResultCode.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.regou123.R;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Hongbao;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class HongbaoPayResponse implements StringResponseListener {

	/**
	 * 引用外部类
	 */
	final JiesuanActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	HongbaoPayResponse(JiesuanActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获取数据api请求成功接口
	 */
	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	/**
	 * 获取数据api处理接口
	 * 
	 * @param response
	 */
	@SuppressLint("ResourceAsColor")
	public void handleResponse(String response) {
		if (response != null) {
			Hongbao entity = (Hongbao) JsonHelper.parseJson(this.activity, response, new Hongbao());
			if (entity != null) {
				if ("0".equals(entity.getRespCode())) {
					ToastUtil.showIconToast(this.activity, 0x0, entity.getRespMsg());
					// The result is set before finish so the caller of this activity receives it.
					this.activity.setResult(ShoppingcartFragment.buyResultCode, new Intent());
				} else {
					ToastUtil.showIconToast(this.activity, R.drawable.dloerr, "支付失败！已经将扣除金额退还至您的账户中");
					this.activity.setResult(ShoppingcartFragment.refreshResultCode, new Intent());
				}
				// Both branches end checkout once a reply is parsed. A null parse or a network
				// error keeps the screen open with no message.
				this.activity.finish();
			}
		}
	}

	/**
	 * 获取数据api请求失败接口
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
