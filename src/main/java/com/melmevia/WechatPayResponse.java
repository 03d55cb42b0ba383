/*
 * Turns the order reply for a WeChat payment into a PayReq. The parsed entity is stored on
 * JiesuanActivity. On code "0" its wx_canshu fields are copied into the request, which is sent
 * through a newly created WXAPI instance. Any other outcome, including a null parse, shows a toast
 * asking the user to install the WeChat client.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhifubaoURLEntity;
import com.melmevia.util.StringResponseListener;

class WechatPayResponse implements StringResponseListener {

	/**
	 * 引用外部类
	 */
	final JiesuanActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	WechatPayResponse(JiesuanActivity activity) {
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
		// Stored on the activity so that CheckoutConfirmClickListener can later read its code when
		// the user confirms.
		this.activity.zhifubaoOrderEntity = (ZhifubaoURLEntity) JsonHelper.parseJson(this.activity, response,
				new ZhifubaoURLEntity());
		if ((this.activity.zhifubaoOrderEntity != null) && "0".equals(this.activity.zhifubaoOrderEntity.getRespCode())) {
			this.activity.wxApi = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID");
			PayReq req = new PayReq();
			// Every request field, including sign, comes unchanged from the server reply, so
			// nothing is computed or signed on the device.
			req.appId = this.activity.zhifubaoOrderEntity.getWx_canshu().getAppId();
			req.partnerId = this.activity.zhifubaoOrderEntity.getWx_canshu().getPartnerId();
			req.prepayId = this.activity.zhifubaoOrderEntity.getWx_canshu().getPrepayId();
			req.nonceStr = this.activity.zhifubaoOrderEntity.getWx_canshu().getNonceStr();
			req.timeStamp = this.activity.zhifubaoOrderEntity.getWx_canshu().getTimeStamp();
			req.packageValue = this.activity.zhifubaoOrderEntity.getWx_canshu().getPackageValue();
			req.sign = this.activity.zhifubaoOrderEntity.getWx_canshu().getSign();
			// The client is only opened here; the payment outcome is not read in this handler.
			this.activity.wxApi.sendReq(req);
			// Back from WeChat, onResume asks the user to confirm and checks the result.
			MainActivity.payReturnPending = false;
		} else {
			// This toast also covers a reply rejected by the server, not only a missing client.
			this.activity.toast("请先下载微信客户端");
		}
	}
}
