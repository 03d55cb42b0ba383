/*
 * Builds the invite-rules text on YaoqinghaoyouguizeActivity from guize_data. On code "0" the
 * three share rates and the points rate are spliced into fixed sentences about first-, second- and
 * third-level friends and about spending points. Other codes toast respMsg, a failed parse toasts
 * a failure notice, and a null body does nothing.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.YaoqingHaoyou;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class InviteRulesListener implements StringResponseListener {
	
	final YaoqinghaoyouguizeActivity activity;
	
	InviteRulesListener(YaoqinghaoyouguizeActivity act) {
		activity = act;
	}
	
	@Override
	public void onErrorResponse(VolleyError arg0) {
		
	}

	@Override
	public void onResponse(Object response) {
		handleInviteRules((String) response);
	}
	
	public void handleInviteRules(String json) {
		if (json != null) {
			YaoqingHaoyou yaoqingHaoyou = JsonHelper.parseJson(activity, json, new YaoqingHaoyou());
			if (yaoqingHaoyou != null) {
				//解析成功
				if ("0".equals(yaoqingHaoyou.getRespCode())) {
					String inviteRate = yaoqingHaoyou.getGuize_data().getFufen_rate();
					// share_rate is read by position as levels one to three, so it must hold at
					// least three entries or an IndexOutOfBoundsException is thrown.
					String levelORate = yaoqingHaoyou.getGuize_data().getShare_rate().get(0);
					String level2Rate = yaoqingHaoyou.getGuize_data().getShare_rate().get(1);
					String level3Rate = yaoqingHaoyou.getGuize_data().getShare_rate().get(2);
					
					//邀请规则
					activity.level1Text.setText(
							"      一级好友：所有您邀请的A好友，都是您的一级好友。所有一级好友充值金额的"+
							levelORate+"作为您的奖励。");
					activity.level2Text.setText(
							"      二级好友：您n个好友(A)邀请的好友(B)，都成为您的二级好友，所有二级好友充值金额的"+
							level2Rate+"作为您的奖励。");
					activity.level3Text.setText(
							"      三级好友：C、D、E、F、M、N 既是您好友的二级好友，也是您的三级好友。所有三级好友充值金额的"+
							level3Rate+"作为您的奖励。");
					// A rate of "100" yields a sentence ending in "100福分=1元。".
					activity.rateText.setText("      所有的福分都可以直接在参与时抵用，"+inviteRate+"福分=1元。");
				} else {
					ToastUtil.showShortToast(activity, yaoqingHaoyou.getRespMsg());
				}
			} else {
				ToastUtil.showShortToast(activity, "获取失败!");
			}
		}
	}

}
