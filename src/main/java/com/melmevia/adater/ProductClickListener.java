/*
 * On a join-button tap, looks up the product at the stored position and passes its fields to
 * CartManager.addToCart. It then sets AppConfig.debugMode to true and calls
 * BaseApplication.finishActivities.
 */
package com.melmevia.adater;

import android.view.View;

import com.melmevia.base.BaseApplication;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.CartManager;
import com.melmevia.model.Redata;

class ProductClickListener implements View.OnClickListener {
	final ProductAdapter adapter;
	private final int position;

	ProductClickListener(ProductAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The entity is read at click time, so it reflects the list as it stands when the tap
		// happens.
		Redata entity = (Redata) adapter.getItem(position);
		CartManager.addToCart(adapter.context, entity.getShopname(), entity.getShopid(),
				entity.getSd_qishu(), entity.getUphoto(), entity.getZongrenshu(), entity.getShenyurenshu(),
				entity.getYunjiage(), entity.getXiangou(), "");
		AppConfig.debugMode = true;
		BaseApplication.finishActivities();
	}

}
