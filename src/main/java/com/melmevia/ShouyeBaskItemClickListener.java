/*
 * Opens BaskSingleActivity for a tapped entry in the home page's bask list. It passes type 0 and
 * the entry's sd_id under "sid", and asks for a result with request code 0.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melmevia.model.BaskSingleEntity;

class ShouyeBaskItemClickListener implements AdapterView.OnItemClickListener {
	final ShouyeFragment fragment;

	ShouyeBaskItemClickListener(ShouyeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		BaskSingleEntity entity = (BaskSingleEntity) fragment.baskSingleAdapter
				.getItem(position);
		bundle.putInt("type", 0);
		bundle.putString("sid", entity.getSd_id());
		fragment.openActivityWithResult(BaskSingleActivity.class, bundle, 0);
	}

}
