/*
 * Replaces the latest-lottery list in JijiangFragment's adapter when a reply has code "0" and
 * non-null data. A network error writes the error message into the empty-state text. It neither
 * merges pages, nor completes the pull-refresh grid, nor updates lastRefreshTime.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.api.VolleyErrorHelper;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZuixinEntity;
import com.melmevia.util.StringResponseListener;

class LatestRefreshResponse implements StringResponseListener {
	/**
	 * 引用外部类
	 */
	final JijiangFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	LatestRefreshResponse(JijiangFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 获取数据api请求成功接口
	 */
	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	/**
	 * 获取数据api处理接口
	 * 
	 * @param response
	 */
	public void handleResponse(String response) {
		ZuixinEntity entity = (ZuixinEntity) JsonHelper.parseJson(this.fragment, response, new ZuixinEntity());
		if ((entity != null) && entity.getRespCode().equals("0") && (entity.getAdd_data() != null)) {
			this.fragment.lotteryAdapter.getData();
			// The new data replaces the old outright, so earlier pages are dropped.
			this.fragment.lotteryAdapter.setData(entity.getAdd_data());
			this.fragment.lotteryAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取数据api请求失败接口
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		String msg = new VolleyErrorHelper(this.fragment, error).getMessage();
		// The list keeps its previous items when the request fails.
		this.fragment.emptyText.setText(msg);
	}
}
