/*
 * Handles a tap on a recommended item's go button. A guest's item goes straight into the local
 * cart, and a logged-in user's tap goes through the server limit check, which JoinResponseListener
 * answers. Unlike the add button, a successful add here also ends the current flow.
 */
package com.melmevia.adater;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseApplication;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.CartManager;
import com.melmevia.constant.UserSession;
import com.melmevia.model.RecommendedEntity;

class JoinClickListener implements View.OnClickListener {
    RecommendedEntity entity;
    final RobTreasureAdapter outer;

    JoinClickListener(RobTreasureAdapter adapter, int position) {
        super();
        this.outer = adapter;
        this.entity = ((RecommendedEntity) this.outer.getItem(position));
    }

    @Override
    public void onClick(View v) {
        if (UserSession.loginUser == null) {
            // Only when addToCart returns true does the code set the result AppConfig.requestCode
            // on the hosting activity, set AppConfig.debugMode, and close activities through
            // BaseApplication.finishActivities.
            if (CartManager.addToCart(this.outer.context,
                    entity.getTitle(), entity.getId(),
                    "", entity.getThumb(), entity.getZongrenshu(),
                    entity.getShenyurenshu(),
                    entity.getYunjiage(), entity.getXiangou(),
                    "")) {
                ((Activity) this.outer.context).setResult(AppConfig.requestCode,
                        new Intent());
                AppConfig.debugMode = true;
                BaseApplication.finishActivities();
            }
        } else {
            ApiClient.joinLimitGo(((Activity) this.outer.context),
                    entity.getId(),
                    new JoinResponseListener(this));
        }
    }
}
