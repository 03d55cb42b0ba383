/*
 * Calls BaseApplication.finishStackActivities on click; UpgradeManager uses it as a forced
 * upgrade's cancel action.
 */
package com.melmevia.util;

import android.view.View;

import com.melmevia.base.BaseApplication;

class ExitClickListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View v) {
		BaseApplication.finishStackActivities();
	}

}
