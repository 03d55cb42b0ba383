/*
 * Loads pages of the latest-lottery list into JijiangFragment's adapter. On page 1 the reply
 * replaces the data. On later pages the existing items go in front of the new ones, so the adapter
 * holds the whole list. The refresh grid is completed after success, a rejected reply or a network
 * error.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.api.VolleyErrorHelper;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.LotteryEntity;
import com.melmevia.model.ZuixinEntity;
import com.melmevia.util.StringResponseListener;

import java.util.Collection;

class LatestListResponse implements StringResponseListener {
	/**
	 * 引用外部类
	 */
	final JijiangFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	LatestListResponse(JijiangFragment fragment) {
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
			// An empty later page means everything is loaded. For example, page 3 with zero items
			// shows a toast, and the list ends up unchanged.
			if ((this.fragment.page > 1) && (entity.getAdd_data().size() == 0)) {
				this.fragment.longToast("已经加载了所有数据！");
			}
			if (this.fragment.page > 1) {
				// Inserting at index 0 keeps the older items first. With 20 shown and 10 new, the
				// adapter gets 30, with the new ones last.
				entity.getAdd_data().addAll(0, (Collection<? extends LotteryEntity>) this.fragment.lotteryAdapter.getData());
			}
			this.fragment.lotteryAdapter.setData(entity.getAdd_data());
			this.fragment.lotteryAdapter.notifyDataSetChanged();
			// lastRefreshTime changes only on an accepted reply.
			this.fragment.lastRefreshTime = System.currentTimeMillis();
		}
		this.fragment.pullRefreshGrid.onRefreshComplete();
	}

	/**
	 * 获取数据api请求失败接口
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		String msg = new VolleyErrorHelper(this.fragment, error).getMessage();
		// On failure the error text goes into the empty-state view while the list keeps its items.
		this.fragment.emptyText.setText(msg);
		this.fragment.pullRefreshGrid.onRefreshComplete();
	}
}
