/*
 * Checks the payment-status reply for JiesuanActivity. With code "0" and the message "付款成功" it
 * creates the order. With code "0" and any other message it toasts that message. Other codes, null
 * parses and network errors give no feedback.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhifubaoURLEntity;
import com.melmevia.util.StringResponseListener;

class PayResultResponse implements StringResponseListener {

	/**
	 * 引用外部类
	 */
	final JiesuanActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	PayResultResponse(JiesuanActivity activity) {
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
	public void handleResponse(String response) {
		ZhifubaoURLEntity entity = (ZhifubaoURLEntity) JsonHelper.parseJson(this.activity, response,
				new ZhifubaoURLEntity());
		if (entity != null) {
			if ("0".equals(entity.getRespCode())) {
				// Success depends on the exact message text, not only on the response code.
				if ("付款成功".equals(entity.getRespMsg())) {
					this.activity.createOrder();
				} else {
					this.activity.toast(entity.getRespMsg());
				}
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
