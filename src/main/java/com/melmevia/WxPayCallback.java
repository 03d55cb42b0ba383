/*
 * Starts an in-app payment through the WeChat SDK. The reply is parsed and also stored as the
 * activity's alipayUrlInfoAlt. With respCode "0", a PayReq is filled from the wx_canshu fields and
 * sent through a newly created API object kept in activity.wxApi. Any other outcome shows a toast.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhifubaoURLEntity;
import com.melmevia.util.StringResponseListener;

class WxPayCallback implements StringResponseListener {
    final MoneyActivity activity;

    WxPayCallback(MoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {
        handleWxPay((String) response);
    }

    public void handleWxPay(String response) {
        // The chained assignment gives the same object to the local z and to alipayUrlInfoAlt,
        // which MoneyCodeClickListener later reads for its code. A failed parse stores null in
        // that field.
        ZhifubaoURLEntity z = activity.alipayUrlInfoAlt = (ZhifubaoURLEntity) JsonHelper.parseJson(activity, response, new ZhifubaoURLEntity());
        if (z != null && "0".equals(z.getRespCode())) {
            // A new API object is created on each successful reply and replaces any earlier one on
            // the activity.
            activity.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID");
            // Every field is copied unchanged from the server's wx_canshu block, which must
            // therefore be present when respCode is "0".
            PayReq req = new PayReq();
            req.appId = z.getWx_canshu().getAppId();
            req.partnerId = z.getWx_canshu().getPartnerId();
            req.prepayId = z.getWx_canshu().getPrepayId();
            req.nonceStr = z.getWx_canshu().getNonceStr();
            req.timeStamp = z.getWx_canshu().getTimeStamp();
            req.packageValue = z.getWx_canshu().getPackageValue();
            req.sign = z.getWx_canshu().getSign();
            activity.wxApi.sendReq(req);
            // The static MainActivity.payReturnPending flag is cleared as soon as the request is
            // handed off. Returning from sendReq does not mean the payment has finished.
            MainActivity.payReturnPending = false;
        } else {
            activity.toast("请先下载微信客户端");
        }
    }
}
