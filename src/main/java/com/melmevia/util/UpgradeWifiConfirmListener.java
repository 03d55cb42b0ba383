/*
 * Starts the same download as UpgradeConfirmListener; used for the non-Wi-Fi prompt.
 */
package com.melmevia.util;

import android.view.View;

class UpgradeWifiConfirmListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		UpgradeManager.startDownload(UpgradeManager.upgradeInfo);

	}

}
