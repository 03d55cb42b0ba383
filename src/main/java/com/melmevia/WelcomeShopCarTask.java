package com.melmevia;

import com.melmevia.constant.AppConfig;
import com.melmevia.model.ShopCarEntity;
import com.melmevia.util.JsonUtil;
import com.melmevia.util.SharedPrefsUtil;

/**
 * Runs first on the background thread, reading the cart MainActivity saved under "shopping"; a
 * non-empty cart is then handed, on the UI thread, to submitCartItems to be checked again.
 */
class WelcomeShopCarTask implements Runnable {
	final WelcomeActivity activity;
	private ShopCarEntity savedCart;

	WelcomeShopCarTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (savedCart != null) {
			activity.submitCartItems(savedCart);
			return;
		}
		try {
			savedCart = JsonUtil.fromJson(SharedPrefsUtil.getString2(activity, AppConfig.sharedPrefName, "shopping"),
					ShopCarEntity.class);
		} catch (Exception e) {
		}
		if (savedCart != null && savedCart.getAdd_data() != null && savedCart.getAdd_data().size() > 0) {
			activity.runOnUiThread(this);
		}
	}
}
