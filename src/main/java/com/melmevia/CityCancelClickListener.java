/*
 * Closes CitiesActivity without calling setResult, so no picked province, city or area is
 * returned.
 */
package com.melmevia;

import android.view.View;

class CityCancelClickListener implements View.OnClickListener {
	
	final CitiesActivity activity;
	
	CityCancelClickListener(CitiesActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View arg0) {

		activity.finish();
	}
}
