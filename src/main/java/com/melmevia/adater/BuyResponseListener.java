/*
 * Handles the server reply to the join request that RecommendedBuyListener sends for a logged-in
 * user. On response code "0" it adds the clicked product to the cart through CartManager. If that
 * add returns true, it flies a circular thumbnail from the clicked view toward the cart using the
 * fragment's cartAnimator. Any other code shows a fixed short toast. A null parse result and a
 * network error both do nothing.
 */
package com.melmevia.adater;

import android.app.Activity;
import android.view.View;

import com.android.volley.VolleyError;
import com.melmevia.constant.CartManager;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Dizhi;
import com.melmevia.model.RecommendedEntity;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;
import com.melmevia.view.CircleImageView;

class BuyResponseListener implements StringResponseListener {
    private final int position;
    final RecommendedBuyListener parent;
    private final View clickedView;

    BuyResponseListener(RecommendedBuyListener buyListener, int pos, View clicked) {
        parent = buyListener;
        position = pos;
        clickedView = clicked;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        // parseJson fills the given Dizhi, and this branch treats a null result as a failed parse
        // that needs no handling.
        Dizhi buyResponse = (Dizhi) JsonHelper.parseJson((Activity) parent.adapter.context,
                response,
                new Dizhi());
        if (buyResponse != null) {
            if ("0".equals(buyResponse.getRespCode())) {
                RecommendedEntity item = (RecommendedEntity) parent.adapter.getItem(position);
                // The count passed to the cart is zongrenshu divided by optionCount. For a "10.00"
                // item with zongrenshu 500 it is 500/10 = 50; for any other price it is 500.
                // Integer division truncates, so 505 also gives 50.
                int optionCount = 1;
                if (item.getYunjiage().equals("10.00")) {
                    optionCount = 10;
                }

                // addToCart returns a boolean, and the thumbnail animation runs only when it
                // returns true.
                if (CartManager.addToCart(parent.adapter.context, item.getTitle(), item.getId(), item.getQishu(), item.getThumb(),
                    new StringBuilder(String.valueOf(DensityUtil.toInt(item.getZongrenshu()) / optionCount)).toString(),
                    new StringBuilder(String.valueOf(DensityUtil.toInt(item.getShenyurenshu()))).toString(), item.getYunjiage(),
                    item.getXiangou(), "")) {

                    CircleImageView thumbnail = new CircleImageView(parent.adapter.context);
                    ImageDisplayHelper.displayImage(parent.adapter.context, item.getThumb(), thumbnail, false);
                    // Both branches pass 160dp and 40dp as the first two offsets. Position parity
                    // picks the last one: 70dp for even rows and 40dp for odd rows.
                    if (position % 2 == 0) {
                        parent.adapter.fragment.cartAnimator.animateToCart(thumbnail, clickedView, DensityUtil.dip2px(parent.adapter.context, 160.0F),
                                DensityUtil.dip2px(parent.adapter.context, 40.0F), DensityUtil.dip2px(parent.adapter.context, 70.0F));
                    } else {
                        parent.adapter.fragment.cartAnimator.animateToCart(thumbnail, clickedView, DensityUtil.dip2px(parent.adapter.context, 160.0F),
                                DensityUtil.dip2px(parent.adapter.context, 40.0F), DensityUtil.dip2px(parent.adapter.context, 40.0F));
                    }
                }
            } else {
                ToastUtil.showShortToast(parent.adapter.context, "该商品您已超过购买上限");
            }

        }
    }

    /**
     * Network errors are dropped, so a failed request gives no feedback.
     */
    @Override
		public void onErrorResponse(VolleyError error) {}


}
