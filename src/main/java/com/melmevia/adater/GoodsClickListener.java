/*
 * Opens the goods detail screen when a row's photo in JinxingAdapter is tapped, passing the row
 * item's shop id as "gid".
 */
package com.melmevia.adater;

import android.os.Bundle;
import android.view.View;

import com.melmevia.GoodsDetailActivity;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.Redata;

class GoodsClickListener implements View.OnClickListener {

	final JinxingAdapter adapter;
	private final int index;

	GoodsClickListener(JinxingAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// The item is looked up at click time from the index captured at bind time. The adapter's
		// context must be a BaseActivity or the cast below throws; request code 0 is passed to
		// openActivityWithResult.
		Redata od = (Redata) adapter.getItem(index);
		Bundle b = new Bundle();
		b.putString("gid", od.getShopid());
		((BaseActivity) adapter.context)
				.openActivityWithResult(GoodsDetailActivity.class, b, 0);
	}
}
