/*
 * Click handler that submits the payment result using the code from the activity's WeChat order
 * entity and the pay amount as text, with weixinPayCallback handling the reply.
 */
package com.melmevia;

import android.view.View;

import com.melmevia.api.ApiClient;

class CheckoutConfirmClickListener implements View.OnClickListener {

	/**
	 * 引用外部类
	 */
	final JiesuanActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	CheckoutConfirmClickListener(JiesuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// zhifubaoOrderEntity is assigned by WechatPayResponse, so this click only works after
		// that reply.
		ApiClient.submitWeixinPayResult(this.activity, this.activity.zhifubaoOrderEntity.getCode(),
				new StringBuilder(String.valueOf(this.activity.payAmount)).toString(), this.activity.weixinPayCallback);
	}

}
