/*
 * Fills JianglixiangqingActivity's reward list. A non-null reply is parsed into JiangliXQ, and its
 * getlist becomes the adapter's data, followed by a redraw. The response code is not checked, and
 * failed requests leave the list as it was.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Getlist;
import com.melmevia.model.JiangliXQ;
import com.melmevia.util.StringResponseListener;

import java.util.ArrayList;

class PrizeDetailResponse implements StringResponseListener {

	/**
	 * 引用外部类
	 */
	final JianglixiangqingActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	PrizeDetailResponse(JianglixiangqingActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获取数据api请求成功接口
	 */
	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	/**
	 * 获取数据api请求失败接口
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
	}

	public void handleResponse(String response) {
		if (response != null) {
			JiangliXQ linfo = (JiangliXQ) JsonHelper.parseJson(this.activity, response, new JiangliXQ());
			if (linfo != null) {
				// Whatever getGetlist returns is passed to the adapter as is, with no merging with
				// earlier data.
				ArrayList<Getlist> getlist = linfo.getGetlist();
				this.activity.rewardAdapter.setData(getlist);
				this.activity.rewardAdapter.notifyDataSetChanged();
			}
		}
	}
}
