/*
 * Processes the feedback submission reply for IdeaActivity. Every parsed reply has its server
 * message toasted, and the screen closes only when the code is "0".
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Adddizhi;
import com.melmevia.util.StringResponseListener;

class IdeaSubmitResponse implements StringResponseListener {

	/**
	 * 引用外部类
	 */
	final IdeaActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	IdeaSubmitResponse(IdeaActivity activity) {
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
		Adddizhi entity = (Adddizhi) JsonHelper.parseJson(this.activity, response, new Adddizhi());
		if (entity == null) {
			return;
		}
		this.activity.toast(entity.getRespMsg());
		// Any other code keeps the screen open after the message.
		if (entity.getRespCode().equals("0")) {
			this.activity.finish();
		}
	}

	/**
	 * 获取数据api请求失败接口
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
