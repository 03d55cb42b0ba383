/*
 * Returns the province, city and area chosen in CitiesActivity to the caller as extras "name1",
 * "name2" and "name3", then closes the activity.
 */
package com.melmevia;

import android.content.Intent;
import android.view.View;

class CityConfirmClickListener implements View.OnClickListener {
	
	final CitiesActivity activity;
	
	CityConfirmClickListener(CitiesActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent i = new Intent();
		String sadress = activity.selectedProvince + " " + activity.selectedCity + " "
				+ activity.selectedArea;
		i.putExtra("name1", activity.selectedProvince);
		i.putExtra("name2", activity.selectedCity);
		i.putExtra("name3", activity.selectedArea);
		// The result code passed here is the activity's requestCode field.
		activity.setResult(activity.requestCode, i);
		activity.finish();
	}
}
