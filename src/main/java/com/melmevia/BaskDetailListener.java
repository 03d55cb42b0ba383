/*
 * Fills BaskSingleActivity's detail screen from the server's reply about one shared post.
 * handleDetail parses the body into BaskSingleDetailEntity and, on code "0", keeps sd_detail in
 * activity.entity, writes its fields into the activity's views, shows up to three photos and
 * installs a CommentAdapter over the comment list. Any other outcome shows a long error toast and
 * closes the activity.
 */
package com.melmevia;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.melmevia.adater.CommentAdapter;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.BaskSingleDetailEntity;
import com.melmevia.util.ColorText;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.HtmlColorUtil;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.util.StringResponseListener;

import java.util.ArrayList;

class BaskDetailListener implements StringResponseListener {
	
	final BaskSingleActivity activity;
	
	BaskDetailListener(BaskSingleActivity act) {
		activity = act;
	}
	
	@Override
	public void onResponse(Object response) {
		handleDetail((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

	public void handleDetail(String json) {
		BaskSingleDetailEntity detail = JsonHelper.parseJson(activity, json,
				new BaskSingleDetailEntity());
		if (detail!=null) {
			if (detail.getRespCode().equals("0")) {
				
				//用户id
				activity.entity = detail.getSd_detail();
				// entity, userId and extraText are written to activity fields rather than locals,
				// so they outlive this call.
				activity.userId = activity.entity.getSd_userid();
				
				//用户头像URL
				activity.extraText = activity.entity.getUphoto();
				
				//商品标题
				activity.goodsNameText.setText(activity.entity.getTitle());
				// 第多少期
				activity.nearNumText.setText(activity.entity.getSd_qishu());
				//本期揭晓时间
				activity.shoutTimeText.setText(activity.entity.getQ_end_time());
				//头像用户名
				activity.userNameText.setText(activity.entity.getUsername());
				//参与次数
				ArrayList<ColorText> colors = new ArrayList<ColorText>();
				// The participation count is rendered as HTML: the number in orange #ff4000, then
				// the unit text in dark gray #303030.
				colors.add(new ColorText("#ff4000", activity.entity.getGonumber()));
				colors.add(new ColorText("#303030", "人次"));
				activity.ongoingNumText.setText(HtmlColorUtil
						.toColoredHtml(colors));
				//晒单时间
				activity.baskTimeText.setText(activity.entity.getSd_time());
				//晒单标题
				activity.userTitleText.setText(activity.entity.getSd_title());
				//晒单内容
				activity.titleText.setText(activity.entity.getSd_content());
				//头像
				ImageDisplayHelper.displayImageWithLoader(activity, activity.extraText,
						activity.userIcon, false);
				
				// There are only three image slots, and the i < bigViews.length check skips any
				// photo after the third.
				ImageView[] bigViews = {activity.ivBaskSingleImage1,
						activity.ivBaskSingleImage2,
						activity.ivBaskSingleImage3};
				
				for (int i = 0; i < detail.getSd_detail().getSd_photolist().size(); i++) {
					if (i < bigViews.length) {
						float imgWidth = DensityUtil.toFloat(activity.entity.getSd_photolist()
								.get(i).getWidth());
						float imgHeight = DensityUtil.toFloat(activity.entity.getSd_photolist()
								.get(i).getHeights());
						// Each slot is sized by the photo's height-to-width ratio before its image
						// loads, so width "600" and height "400" give 400 / 600 ≈ 0.67.
						activity.resizeImage(bigViews[i], imgHeight / imgWidth);
							bigViews[i].setVisibility(View.VISIBLE);
							ImageDisplayHelper.displayImage(activity, activity.entity.getSd_photolist()
									.get(i).getPic_url(), bigViews[i], false);
					}
				}
				
				//评论列表
				activity.adapter = new CommentAdapter(activity, detail.getSd_detail().getPing());
				// Each time the detail loads, a new adapter replaces any earlier one.
				activity.pullRefreshList.setAdapter(activity.adapter);
			} else {
				// A non-zero code and a failed parse below end the same way: a long toast, then
				// the activity finishes.
				activity.longToast("数据出错！请稍后在试！");
				activity.finish();
			}
		} else {
			activity.longToast("数据出错！请稍后在试！");
			activity.finish();
		}
	}
}
