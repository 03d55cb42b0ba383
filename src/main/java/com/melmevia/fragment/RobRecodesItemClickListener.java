/*
 * Opens GoodsDetailActivity for the tapped row, with that record's shop id under "gid" and request
 * code 0.
 */
package com.melmevia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melmevia.GoodsDetailActivity;
import com.melmevia.model.Redata;

class RobRecodesItemClickListener implements AdapterView.OnItemClickListener {

	private final RobRecodesFragment	fragment;

	RobRecodesItemClickListener(RobRecodesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The item index is the row position minus one, so position 1 reads adapter item 0.
		bundle.putString("gid", ((Redata) fragment.adapter.getItem(position - 1)).getShopid());
		fragment.openActivityForResult(GoodsDetailActivity.class, bundle, 0);
	}
}
