/*
 * Sends a like request for the tapped share post, with the adapter's shared zanCallback as the
 * reply handler.
 */
package com.melmevia.adater;

import android.app.Activity;
import android.view.View;

import com.melmevia.api.ApiClient;
import com.melmevia.model.BaskSingleEntity;

class ZanClickListener implements View.OnClickListener {
    final SaidanShareAdapter adapter;
    private final int position;

    ZanClickListener(SaidanShareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BaskSingleEntity entity = (BaskSingleEntity) adapter.getItem(
            position);
        // Set before the request so that the reply updates this row's count.
        adapter.clickedPosition = position;
        ApiClient.likeShaidan((Activity) adapter.context,
            entity.getSd_id(), adapter.zanCallback);
    }
}
