/*
 * Opens GoodsDetailActivity for the winning record at the stored position. It passes the record's
 * shop id as the "gid" bundle extra through the host BaseActivity's openActivityWithResult with
 * request code 0.
 */
package com.melmevia.adater;

import android.os.Bundle;
import android.view.View;

import com.melmevia.GoodsDetailActivity;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.Redata;

class ShopDetailClickListener2 implements View.OnClickListener {
	final WinningRecordAdapter outer;
	private final int position;

	ShopDetailClickListener2(WinningRecordAdapter outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		// The record is looked up at tap time, so the id matches the adapter's current list.
		bundle.putString("gid", ((Redata) outer.getItem(position)).getShopid());
		((BaseActivity) outer.context).openActivityWithResult(GoodsDetailActivity.class, bundle, 0);
	}
}
