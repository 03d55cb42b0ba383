/*
 * Handles the cart button on a recommended row. With no logged-in user, it adds the product to the
 * local cart and animates a thumbnail into the cart when the add succeeds. With a logged-in user,
 * it calls joinLimitGo first and leaves the cart add and animation to BuyResponseListener.
 */
package com.melmevia.adater;

import android.app.Activity;
import android.view.View;

import com.melmevia.api.ApiClient;
import com.melmevia.constant.CartManager;
import com.melmevia.constant.UserSession;
import com.melmevia.model.RecommendedEntity;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.view.CircleImageView;

class RecommendedBuyListener implements View.OnClickListener {
    private final int position;
    RecommendedEntity item;
    final RecommendedAdapter adapter;

    RecommendedBuyListener(RecommendedAdapter recommendedAdapter, int pos) {
        adapter = recommendedAdapter;
        position = pos;
        // The item is read when the listener is created during binding, not when the button is
        // clicked.
        item = (RecommendedEntity) recommendedAdapter.getItem(pos);
    }

    @Override
		public void onClick(View view) {
            if (UserSession.loginUser == null) {
                // Uses the same cart arguments and animation offsets as BuyResponseListener's
                // success path. For example, a "10.00" item with zongrenshu 300 adds a count of
                // 30.
                int optionCount = 1;
                if (item.getYunjiage().equals("10.00")) {
                    optionCount = 10;
                }

                if (CartManager.addToCart(adapter.context, item.getTitle(), item.getId(), item.getQishu(), item.getThumb(),
                    new StringBuilder(String.valueOf(DensityUtil.toInt(item.getZongrenshu()) / optionCount)).toString(),
                    new StringBuilder(String.valueOf(DensityUtil.toInt(item.getShenyurenshu()))).toString(), item.getYunjiage(),
                    item.getXiangou(), "")) {

                    CircleImageView thumbnail = new CircleImageView(adapter.context);
                    ImageDisplayHelper.displayImage(adapter.context, item.getThumb(), thumbnail, false);
                    if (position % 2 == 0) {
                        adapter.fragment.cartAnimator.animateToCart(thumbnail, view, DensityUtil.dip2px(adapter.context, 160.0F), DensityUtil
                                .dip2px(adapter.context, 40.0F), DensityUtil.dip2px(adapter.context, 70.0F));
                    } else {
                        adapter.fragment.cartAnimator.animateToCart(thumbnail, view, DensityUtil.dip2px(adapter.context, 160.0F), DensityUtil
                                .dip2px(adapter.context, 40.0F), DensityUtil.dip2px(adapter.context, 40.0F));
                    }
                }
            } else {
                // The reply handler gets this listener to reach the adapter and the clicked view
                // to start the animation from it.
                ApiClient.joinLimitGo((Activity) adapter.context, item.getId(), new BuyResponseListener(this, position, view));
            }
            
		}
	}
