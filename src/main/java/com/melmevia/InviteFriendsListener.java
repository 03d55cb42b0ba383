/*
 * Fills YaoqinghaoyouActivity's invite screen from the server's yq_data. On code "0" it copies the
 * points, points rate, invite id, link, share title and content into activity fields and views,
 * then fills the per-entry name and rate labels. Otherwise it toasts respMsg or a failure notice,
 * and a null body does nothing.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.YaoqingHaoyou;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

import java.util.ArrayList;

class InviteFriendsListener implements StringResponseListener {
	
	final YaoqinghaoyouActivity activity;
	
	InviteFriendsListener(YaoqinghaoyouActivity act) {
		activity = act;
	}
	
	@Override
	public void onErrorResponse(VolleyError arg0) {
	}

	@Override
	public void onResponse(Object response) {
		handleInviteFriends((String) response);
	}
	
	public void handleInviteFriends(String json) {
		if (json != null) {
			YaoqingHaoyou yaoqingHaoyou = JsonHelper.parseJson(activity, json, new YaoqingHaoyou());
			if (yaoqingHaoyou != null) {
				//解析成功
				if ("0".equals(yaoqingHaoyou.getRespCode())) {
					ArrayList<String> fensiCounts = yaoqingHaoyou.getYq_data().getFensi();
					// shareIcon holds fufen and is shown in inviteRebateText. shareDesc holds
					// fufen_rate, so "100" shows as "100福分=1元".
					activity.shareIcon = yaoqingHaoyou.getYq_data().getFufen();
					activity.inviteRebateText.setText(activity.shareIcon);
					activity.shareDesc = yaoqingHaoyou.getYq_data().getFufen_rate();
					activity.pointsRateText.setText(activity.shareDesc+ "福分=1元");
					
					ArrayList<String> shareratenum = yaoqingHaoyou.getYq_data().getShare_rate();
					// sharePoster holds yq_id, which is also shown as the invite code.
					activity.sharePoster = yaoqingHaoyou.getYq_data().getYq_id();
					activity.inviteCodeText.setText(activity.sharePoster);
					activity.shareUrl = yaoqingHaoyou.getYq_data().getYq_url();
					activity.shareTitle = yaoqingHaoyou.getYq_data().getUrl_title();
					activity.shareContent = yaoqingHaoyou.getYq_data().getUrl_content();
					
					// Index i writes to friendNameViews[i] and rateViews[i], so neither list may
					// be longer than its view array.
					for (int i = 0; i < fensiCounts.size(); i++) {
						activity.friendNameViews[i].setText(fensiCounts.get(i));
					}
					for (int i = 0; i < shareratenum.size(); i++) {
						activity.rateViews[i].setText(shareratenum.get(i));
					}
					
				} else {
					ToastUtil.showShortToast(activity, yaoqingHaoyou.getRespMsg());
				}
			} else {
				ToastUtil.showShortToast(activity, "获取失败!");
			}
		}
	}

}
