/*
 * Handles the server's answer to the limit check that JoinClickListener starts. A response code of
 * "0" adds the owner's entity to the cart. If that add succeeds, it returns AppConfig.requestCode
 * to the hosting activity and closes activities through BaseApplication. Any other code shows a
 * purchase-limit toast.
 */
package com.melmevia.adater;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.melmevia.base.BaseApplication;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.CartManager;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Dizhi;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class JoinResponseListener implements StringResponseListener {
    final JoinClickListener owner;

    JoinResponseListener(JoinClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {
        this.parseResponse((String) response);
    }

    public void parseResponse(String response) {
        Dizhi dizhi = (Dizhi) JsonHelper.parseJson(
                ((Activity) this.owner.outer.context),
                response, new Dizhi());
        // A null parse result skips both paths, so nothing is shown.
        if (dizhi != null) {
            if ("0".equals(dizhi.getRespCode())) {
                if (CartManager.addToCart(this.owner.outer.context,
                        this.owner.entity.getTitle(),
                        this.owner.entity.getId(), "",
                        this.owner.entity.getThumb(),
                        this.owner.entity.getZongrenshu(),
                        this.owner.entity.getShenyurenshu(),
                        this.owner.entity.getYunjiage(),
                        this.owner.entity.getXiangou(), "")) {
                    ((Activity) this.owner.outer.context).setResult(
                            AppConfig.requestCode, new Intent());
                    AppConfig.debugMode = true;
                    BaseApplication.finishActivities();
                }
                // The early return keeps the limit toast off the "0" path even when addToCart
                // returns false, and in that case nothing is shown.
                return;
            }
            ToastUtil.showShortToast(this.owner.outer.context, "该商品您已超过购买上限");
        }
    }
}
