/*
 * Handles a tap on a recommended item's add button. A guest has the item put straight into the
 * local cart and sees a confirmation toast. A logged-in user first goes through the server's limit
 * check through ApiClient.joinLimitGo, and BuyResponseListener2 handles the answer.
 */
package com.melmevia.adater;

import android.app.Activity;
import android.view.View;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.constant.CartManager;
import com.melmevia.constant.UserSession;
import com.melmevia.model.RecommendedEntity;
import com.melmevia.util.ToastUtil;

class BuyClickListener implements View.OnClickListener {
    RecommendedEntity entity;
    final RobTreasureAdapter outer;

    BuyClickListener(RobTreasureAdapter adapter, int position) {
        super();
        this.outer = adapter;
        // The entity is fixed when the listener is built, so later changes to the adapter's data
        // do not reach this click.
        this.entity = ((RecommendedEntity) this.outer.getItem(position));
    }

    @Override
    public void onClick(View v) {
        if (UserSession.loginUser == null) {
            CartManager.addToCart(this.outer.context, this.entity.getTitle(),
                    this.entity.getId(), "", this.entity.getThumb(),
                    this.entity.getZongrenshu(), this.entity.getShenyurenshu(),
                    this.entity.getYunjiage(), this.entity.getXiangou(), "");
            ToastUtil.showIconToast(this.outer.context,
                    R.drawable.prompt_ok, "");
            return;
        }
        ApiClient.joinLimitGo((Activity) this.outer.context,
                this.entity.getId(), new BuyResponseListener2(this));
    }
}
