package com.melmevia;

/**
 * The data of a user who registered on this device (loadRegUserInfo), handled as a logged-in
 * user's data.
 */
class WodeUserDataReloadListener extends WodeUserDataLoadListener {

	WodeUserDataReloadListener(WodeFragment fragment) {
		super(fragment);
	}
}
