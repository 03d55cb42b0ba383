/*
 * Fills BDZhuceActivity's invite field from the server. The reply is parsed into ZhuceSuccess, and
 * on code "0" sharecode is kept in inviteCode and shown in inviteEdit.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhuceSuccess;
import com.melmevia.util.StringResponseListener;

class InviteCodeListener2 implements StringResponseListener {
	
	final BDZhuceActivity activity;
	
	InviteCodeListener2(BDZhuceActivity act) {
		activity = act;
	}

	@Override
	public void onResponse(Object response) {
		handleInviteCode((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A network error asks the user to type the code by hand, while a failed parse or a
		// non-zero code shows a plain failure toast.
		activity.toast("邀请码获取失败！请手动输入！");
	}

	public void handleInviteCode(String json) {
		ZhuceSuccess result = JsonHelper.parseJson(activity, json, new ZhuceSuccess());
		if (result!=null && "0".equals(result.getRespCode())) {
			activity.inviteCode = result.getSharecode().toString();
			activity.inviteEdit.setText(activity.inviteCode);
		} else {
			activity.toast("邀请码获取失败！");
		}
	}
	
}
