/*
 * Handles the server reply to a logged-in user's add-to-cart tap from the goods list.
 * AddToCartClickListener starts the request and passes itself and the tapped view in. The reply
 * text is parsed into a Dizhi. A response code of "0" adds the item to the local cart through
 * CartManager and, when that succeeds, plays the fly-to-cart animation from the tapped view. Any
 * other code shows a purchase-limit toast.
 */
package com.melmevia.adater;

import android.app.Activity;
import android.view.View;

import com.android.volley.VolleyError;
import com.melmevia.constant.CartManager;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Dizhi;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;
import com.melmevia.view.CircleImageView;

/**
 * Reaches the adapter and its context through outer.outer, so it depends on the listener's goods
 * and adapter fields.
 */
class AddToCartCallback implements StringResponseListener {
    final AddToCartClickListener outer;
    private final View view;

    AddToCartCallback(AddToCartClickListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override
    public void onResponse(Object response) {
        parseResponse((String) response);
    }

    public void parseResponse(String resultString) {
        // When parsing yields null, neither the cart nor the screen changes.
        Dizhi responseData = (Dizhi) JsonHelper.parseJson(
                (Activity) outer.outer.context, resultString, new Dizhi());
        if (responseData != null) {
            // Only code "0" lets the item into the cart; every other code means the server refused
            // it.
            if ("0".equals(responseData.getRespCode())) {
                boolean added = CartManager.addToCart(outer.outer.context,
                        outer.goods.getTitle(),
                        outer.goods.getId(),
                        "",
                        outer.goods.getThumb(),
                        outer.goods.getZongrenshu(),
                        outer.goods.getShenyurenshu(),
                        outer.goods.getYunjiage(),
                        outer.goods.getXiangou(),
                        "");
                // The animation runs only when CartManager reports the item was actually added.
                if (added) {
                    CircleImageView flyImage = new CircleImageView(outer.outer.context);
                    ImageDisplayHelper.displayImage(outer.outer.context,
                            outer.goods.getThumb(),
                            flyImage,
                            false);
                    // Integer math divides before multiplying: with screenWidth 1080 the third
                    // argument is 108 * 15 = 1620 and the last is 360.
                    outer.outer.fragment.mainActivity.animateToCart(flyImage,
                            view,
                            outer.outer.fragment.mainActivity.screenWidth / 10 * 15,
                            DensityUtil.dp2px(outer.outer.context, 20.0F),
                            outer.outer.fragment.mainActivity.screenWidth / 3);
                }
            } else {
                ToastUtil.showShortToast(outer.outer.context, "该商品您已超过购买上限");
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
