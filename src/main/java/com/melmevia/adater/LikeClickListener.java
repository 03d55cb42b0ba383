/*
 * Sends a like request for the post at this listener's row position. The position is stored in the
 * adapter's selectedPosition before the request goes out, because the shared likeCallback reads
 * that field to find the row when the reply arrives.
 */
package com.melmevia.adater;

import android.app.Activity;
import android.view.View;

import com.melmevia.api.ApiClient;
import com.melmevia.model.Redata;

class LikeClickListener implements View.OnClickListener {
    private final int position;
    final BaskAdapter adapter;

    LikeClickListener(BaskAdapter baskAdapter, int pos) {
        adapter = baskAdapter;
        position = pos;
    }

    @Override
		public void onClick(View view) {
            Redata item = (Redata) adapter.getItem(position);

            adapter.selectedPosition = position;
            ApiClient.likeShaidan((Activity) adapter.context, item.getSd_id(),
                adapter.likeCallback);
        }

	}
