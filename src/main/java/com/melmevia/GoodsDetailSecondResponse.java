/*
 * Checks the server's purchase-limit reply before GoodsDetailActivity adds the item to the cart.
 * Response code "0" calls addToCart. Any other code shows a short toast saying the buying limit is
 * exceeded.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Dizhi;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class GoodsDetailSecondResponse implements StringResponseListener {

	/**
	 * 引用外部类
	 */
	final GoodsDetailActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	GoodsDetailSecondResponse(GoodsDetailActivity activity) {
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
		Dizhi entity = (Dizhi) JsonHelper.parseJson(this.activity, response, new Dizhi());
		// A null parse result does nothing, and a network failure is silent because
		// onErrorResponse is empty, so nothing is added and no message appears.
		if (entity != null) {
			if ("0".equals(entity.getRespCode())) {
				this.activity.addToCart();
			} else {
				ToastUtil.showShortToast(this.activity, "该商品您已超过购买上限");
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
