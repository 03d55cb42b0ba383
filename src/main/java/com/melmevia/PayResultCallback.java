/*
 * Shows a toast for each payment SDK result code in JiesuanActivity. Only code 0 goes on to
 * createOrder. Codes 2, 3 and 4 show cancel, failure and in-progress messages, and any other code
 * shows a general error asking the user to retry or contact support.
 */
package com.melmevia;

import com.regou123.R;
import com.melmevia.util.ToastUtil;

class PayResultCallback implements com.fentenix.e.e.d_2 {

	/**
	 * 引用外部类
	 */
	final JiesuanActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	PayResultCallback(JiesuanActivity activity) {
		this.activity = activity;
	}

	/**
	 * 支付结果回调
	 */
	@Override
	public void a(int resultCode, String transactionID, String description) {
		switch (resultCode) {
		case 0:
			ToastUtil.showIconToast(this.activity, R.drawable.prompt_ok, "支付成功！");
			// The order is created only after the SDK reports success.
			this.activity.createOrder();
			break;
		case 2:
			ToastUtil.showIconToast(this.activity, 0x2, "支付取消...");
			break;
		case 3:
			ToastUtil.showIconToast(this.activity, R.drawable.dloerr, "支付失败");
			break;
		case 4:
			ToastUtil.showIconToast(this.activity, 0x2, "支付中...");
			break;
		default:
			ToastUtil.showIconToast(this.activity, R.drawable.dloerr, "支付异常！请稍候在试！或跟客服联系！");
			break;
		}
	}
}
