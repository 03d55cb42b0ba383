/*
 * Fills PersonalActivity's header from a user info response. It sets the name, experience,
 * signature and avatar. The level text is shown together with one of six icons picked from its
 * value. Bad codes show the server's message, and a failed parse shows a generic error toast.
 */
package com.melmevia;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.regou123.R;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.MoUserInfor;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class UserInfoListener2 implements StringResponseListener {

	final PersonalActivity activity;

	UserInfoListener2(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object) {
		handleUserInfo((String) object);
	}

	/**
	 * Network errors are ignored, so the header keeps its current values.
	 */
	@Override
	public void onErrorResponse(VolleyError arg0) {

	}

	public void handleUserInfo(String response) {
		MoUserInfor mouser = (MoUserInfor) JsonHelper.parseJson(activity,
				response, new MoUserInfor());
		if (mouser != null) {
			if ("0".equals(mouser.getRespCode())) {
				// getUser() is called on each use without a null check, so a "0" reply with no
				// user object would throw.
				activity.titleText.setText(mouser.getUser().getUsername());
				activity.expText.setText(mouser.getUser().getJingyan());
				// The level name is compared against six fixed names in order, each tied to one
				// icon from vip_icon1 to vip_icon6. For example, "热购中将" selects vip_icon3.
				String dengji = mouser.getUser().getDengji();
				// The text set here is replaced in the check below; that later setText decides
				// what finally shows.
				activity.levelText.setText(dengji);
				if ("热购新手".equals(dengji)){
					activity.levelImage.setImageResource(R.drawable.vip_icon1);
				}else if ("热购小将".equals(dengji)){
					activity.levelImage.setImageResource(R.drawable.vip_icon2);
				}else if ("热购中将".equals(dengji)){
					activity.levelImage.setImageResource(R.drawable.vip_icon3);
				}else if ("热购上将".equals(dengji)){
					activity.levelImage.setImageResource(R.drawable.vip_icon4);
				}else if ("热购大将".equals(dengji)){
					activity.levelImage.setImageResource(R.drawable.vip_icon5);
				}else if ("热购统帅".equals(dengji)){
					activity.levelImage.setImageResource(R.drawable.vip_icon6);
				}else {
					activity.levelImage.setImageResource(R.drawable.vip_icon_un);
				}
				// An empty or null level shows "未知" instead of a blank label. Any other value is
				// shown as it is.
				if (TextUtils.isEmpty(dengji)){
					activity.levelText.setText("未知");
				}else {
					activity.levelText.setText(dengji);
				}

				// Even though the field is named rankText, it is filled with the user's signature
				// from getQianming().
				activity.rankText.setText(mouser.getUser().getQianming());

				// The avatar is loaded through ImageDisplayHelper from the image URL in the reply.
				// The false flag is passed on as the helper defines it.
				ImageDisplayHelper.displayImageWithLoader(activity,
						mouser.getUser().getImg(), activity.avatar, false);
			} else {
				ToastUtil.showShortToast(activity, mouser.getRespMsg());
			}
		} else {
			// This branch is reached only when parsing returns null. A parsed reply with a bad
			// code takes the branch above.
			ToastUtil.showShortToast(activity, "数据异常！");
		}
	}
}
