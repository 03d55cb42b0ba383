/*
 * Processes the server reply that carries a payment page address for JiesuanActivity. The parsed
 * entity is stored on the activity. On response code "0" its URL opens in ApayWebActivity, started
 * for a result. A parsed reply with any other code shows its server message, and failed requests
 * show nothing.
 */
package com.melmevia;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhifubaoURLEntity;
import com.melmevia.util.StringResponseListener;

class AlipayUrlResponse implements StringResponseListener {

	/**
	 * 引用外部类
	 */
	final JiesuanActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	AlipayUrlResponse(JiesuanActivity activity) {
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
	 * 获取数据api请求失败接口
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
	}

	public void handleResponse(String response) {
		// The field is overwritten on every reply, even when parsing yields null, so later readers
		// of zhifubaoUrlEntity see only this latest reply.
		this.activity.zhifubaoUrlEntity = (ZhifubaoURLEntity) JsonHelper.parseJson(this.activity,
				response, new ZhifubaoURLEntity());
		if ((this.activity.zhifubaoUrlEntity != null) && "0".equals(this.activity.zhifubaoUrlEntity.getRespCode())) {
			Intent intent = new Intent(this.activity, ApayWebActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("url", this.activity.zhifubaoUrlEntity.getUrl());
			// Request code 20 identifies this launch when the activity receives the page's result.
			this.activity.startActivityForResult(intent, 20);
		} else if (this.activity.zhifubaoUrlEntity != null) {
			this.activity.toast(this.activity.zhifubaoUrlEntity.getRespMsg());
		}
	}
}
