/*
 * Opens the detail screen for a tapped item in SaidanshareActivity's share list. It passes the
 * item's id and a type of 0 in a Bundle.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melmevia.model.BaskSingleEntity;

class ShareItemClickListener implements AdapterView.OnItemClickListener {

	final SaidanshareActivity activity;

	ShareItemClickListener(SaidanshareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		BaskSingleEntity baskSingleEntity = (BaskSingleEntity) activity.shareAdapter
				.getItem(position - 1);
		bundle.putInt("type", 0);
		bundle.putString("sid", baskSingleEntity.getSd_id());
		// Request code 0 is used, so results come back to SaidanshareActivity's onActivityResult.
		activity.openActivityWithResult(BaskSingleActivity.class, bundle, 0);
	}
}
