/*
 * Loads the user's sign-in status into QiandaoActivity. It shows the day count, the points each
 * sign-in gives and the point-to-yuan rate. If the user has already signed in today, the sign
 * button is turned off.
 */
package com.melmevia;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.regou123.R;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Sign;
import com.melmevia.model.SignData;
import com.melmevia.util.StringResponseListener;

class SignInListener implements StringResponseListener {

	final QiandaoActivity activity;

	SignInListener(QiandaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object) {
		handleSignInResponse((String) object);
	}

	/**
	 * A network error leaves the sign-in screen's texts as they were.
	 */
	@Override
	public void onErrorResponse(VolleyError arg0) {

	}

	public void handleSignInResponse(String response) {
		if (response != null) {
			Sign sign = (Sign) JsonHelper.parseJson(activity, response,
					new Sign());
			if (sign != null) {
				if ("0".equals(sign.getRespCode())) {
					// getSign_data() is used without a null check, so a "0" reply with no sign
					// data would throw.
					SignData datas = sign.getSign_data();
					String sign_in_days = datas.getSign_in_time();
					String myFuFen = datas.getQd_fufen();
					String fufen_rate = datas.getFufen_rate();
					activity.signDaysText.setText(sign_in_days);
					// The values are placed into fixed text. With qd_fufen "10" and fufen_rate
					// "100", the lines read 每次签到可获得10福分 and (100福分=1元).
					activity.qdFufenText.setText("每次签到可获得" + myFuFen + "福分");
					activity.fufenRateText.setText("(" + fufen_rate + "福分=1元)");
					// Only the value "1" switches to the signed state; any other value leaves the
					// button enabled.
					if (datas.getSign().equals("1")) {
						activity.signButton.setEnabled(false);
						activity.signedTodayText.setVisibility(View.VISIBLE);
						// These steps match the success path in SignInSuccessListener, so both
						// give the same signed-in look.
						activity.signButton.setBackgroundResource(R.drawable.bt_gray);
						activity.signButton.setText("已签到");
					}
				} else {
					Toast.makeText(activity, "签到失败!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}

}
