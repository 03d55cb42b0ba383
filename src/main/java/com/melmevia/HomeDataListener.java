/*
 * Reads the home data response into the settings screen. It stores the QQ and phone contact values
 * on SetActivity and shows the phone number. Failures and network errors are silent.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.HomeEntity;
import com.melmevia.util.StringResponseListener;

class HomeDataListener implements StringResponseListener {

	final SetActivity activity;

	HomeDataListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object) {
		handleHomeResponse((String)object);
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {

	}

	public void handleHomeResponse(String response) {
		HomeEntity homeEntity = (HomeEntity)JsonHelper.parseJson(activity,
				response, new HomeEntity());
		// Unlike the other listeners, this calls equals on the response code itself, so a parsed
		// entity with a null code would throw here instead of being skipped.
		if (homeEntity != null && homeEntity.getRespCode().equals("0")) {
			// Both fields are kept on the activity for later use; only the phone number is shown
			// right away.
			activity.qqNumber = homeEntity.getIndex_data().getQq();
			activity.phoneNumber = homeEntity.getIndex_data().getTell();
			activity.phoneView.setText(activity.phoneNumber);
		}
	
		
	}
}
