/*
 * Opens GoodsDetailActivity for a tapped row, with that ShopList's id under "gid" and request code
 * 0.
 */
package com.melmevia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melmevia.GoodsDetailActivity;
import com.melmevia.model.ShopList;

class ZuixinItemClickListener implements AdapterView.OnItemClickListener {

	private final ZuixinFragment	fragment;

	ZuixinItemClickListener(ZuixinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The adapter index is the row position minus one, so position 2 reads item 1.
		bundle.putString("gid", ((ShopList) fragment.adapter.getItem(position - 1)).getId());
		fragment.openActivityForResult(GoodsDetailActivity.class, bundle, 0);
	}

}
