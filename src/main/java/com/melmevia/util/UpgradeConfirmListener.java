/*
 * Starts the APK download using the upgrade info UpgradeManager last parsed.
 */
package com.melmevia.util;

import android.view.View;

class UpgradeConfirmListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		UpgradeManager.startDownload(UpgradeManager.upgradeInfo);
	}

}
