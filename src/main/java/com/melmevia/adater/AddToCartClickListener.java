/*
 * Handles a tap on a goods row's cart icon. With no logged-in user the item goes straight into the
 * local cart, and the flying-image animation starts from the tapped view. With a logged-in user
 * the limit check goes to the server through ApiClient.joinLimitGo first. AddToCartCallback then
 * does the same add and animation only if the server accepts.
 */
package com.melmevia.adater;

import android.app.Activity;
import android.view.View;

import com.melmevia.api.ApiClient;
import com.melmevia.constant.CartManager;
import com.melmevia.constant.UserSession;
import com.melmevia.model.ShopList;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.view.CircleImageView;

class AddToCartClickListener implements View.OnClickListener {
    /**
     * Resolved once from the position at construction. GoodsListAdapter builds a new listener on
     * every bind, so a recycled row never keeps a stale item.
     */
    ShopList goods;
    final GoodsListAdapter outer;

    AddToCartClickListener(GoodsListAdapter outer, int position) {
        this.outer = outer;
        this.goods = (ShopList) outer.getItem(position);
    }

    @Override
    public void onClick(View view) {
        // A null loginUser is the logged-out case, which needs no server limit check.
        if (UserSession.loginUser == null) {
            boolean added = CartManager.addToCart(outer.context,
                    goods.getTitle(),
                    goods.getId(),
                    "",
                    goods.getThumb(),
                    goods.getZongrenshu(),
                    goods.getShenyurenshu(),
                    goods.getYunjiage(),
                    goods.getXiangou(),
                    "");
            if (added) {
                CircleImageView flyImage = new CircleImageView(outer.context);
                ImageDisplayHelper.displayImage(outer.context,
                        goods.getThumb(),
                        flyImage,
                        false);
                outer.fragment.mainActivity.animateToCart(flyImage,
                        view,
                        outer.fragment.mainActivity.screenWidth / 10 * 15,
                        DensityUtil.dp2px(outer.context, 20.0F),
                        outer.fragment.mainActivity.screenWidth / 3);
            }
        } else {
            // The callback gets this listener and the view so it can reach the goods and start the
            // animation after the reply.
            ApiClient.joinLimitGo((Activity) outer.context,
                    goods.getId(),
                    new AddToCartCallback(this, view));
        }
    }
}
