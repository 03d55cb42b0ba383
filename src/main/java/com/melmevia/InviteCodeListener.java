/*
 * Fetches a share code for PassWordActivity and fills it into the invite code field. Each failure
 * path shows a toast; a network error also asks the user to type the code by hand.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhuceSuccess;
import com.melmevia.util.StringResponseListener;

class InviteCodeListener implements StringResponseListener {

	final PassWordActivity activity;

	InviteCodeListener(PassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object) {
		handleInviteCode((String) object);
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		activity.toast("邀请码获取失败！请手动输入！");
	}

	public void handleInviteCode(String response) {
		ZhuceSuccess zhuce_success = (ZhuceSuccess) JsonHelper.parseJson(
				activity, response, new ZhuceSuccess());
		if (zhuce_success != null && "0".equals(zhuce_success.getRespCode())) {
			// toString() is called on the share code, so a success response with no share code
			// would throw here.
			activity.inviteCode.setText(zhuce_success.getSharecode().toString());
		} else {
			// Reached when parsing fails or the response code is not "0"; the field is left
			// unchanged.
			activity.toast("邀请码获取失败！");
		}
	}
}
