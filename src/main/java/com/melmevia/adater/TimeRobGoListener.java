/*
 * Adds the clicked product to the cart, and only if that add returns true does it go on. It then
 * sets the activity's result to AppConfig.requestCode with an empty Intent, sets
 * AppConfig.debugMode to true, and finishes activities through BaseApplication.
 */
package com.melmevia.adater;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melmevia.base.BaseApplication;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.CartManager;
import com.melmevia.model.RecommendedEntity;

class TimeRobGoListener implements View.OnClickListener {
    private final int position;
    final TimeRobAdapter adapter;

    TimeRobGoListener(TimeRobAdapter timeRobAdapter, int pos) {
        adapter = timeRobAdapter;
        position = pos;
    }

    @Override
		public void onClick(View view) {
            // The item is looked up at click time, whereas TimeRobAddListener captures its item
            // when the row is bound.
            RecommendedEntity item = (RecommendedEntity) adapter.getItem(position);

            if (CartManager.addToCart(adapter.context, item.getTitle(), item.getId(), "", item.getThumb(), item.getZongrenshu(),
                item.getShenyurenshu(), item.getYunjiage(), "", "")) {
                ((Activity) adapter.context).setResult(AppConfig.requestCode, new Intent());
                AppConfig.debugMode = true;
                BaseApplication.finishActivities();
            }
		}
	}
