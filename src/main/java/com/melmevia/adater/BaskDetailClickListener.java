/*
 * Opens BaskSingleActivity for one post when its comment area is clicked. It passes type 1 and the
 * post's sd_id in a Bundle and asks for a result with request code 0, which requires the adapter's
 * context to be a BaseActivity.
 */
package com.melmevia.adater;

import android.os.Bundle;
import android.view.View;

import com.melmevia.BaskSingleActivity;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.Redata;

class BaskDetailClickListener implements View.OnClickListener {
    private final int position;
    final BaskAdapter adapter;

    BaskDetailClickListener(BaskAdapter baskAdapter, int pos) {
        adapter = baskAdapter;
        position = pos;
    }

    @Override
		public void onClick(View view) {
			Bundle bundle = new Bundle();
            // The item is looked up when the click happens, so it reflects the adapter's list at
            // that moment.
            Redata baskItem = (Redata) adapter.getItem(position);

            bundle.putInt("type", 1);
            bundle.putString("sid", baskItem.getSd_id());
            ((BaseActivity) adapter.context).openActivityWithResult(BaskSingleActivity.class, bundle, 0);
        }
	}
