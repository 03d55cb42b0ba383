/*
 * Opens GoodsDetailActivity for a tapped lottery item and starts it for a result with request code
 * 0. It passes type 1, the item's qishu under "near" and its sid.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melmevia.model.LotteryEntity;

class LotteryItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * 引用外部类
	 */
	final JijiangFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	LotteryItemClickListener(JijiangFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	/**
	 * 点击事件
	 * 
	 * @param position
	 *            对应在列表上的位置
	 */
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Bundle bundle = new Bundle();
		// The item is read from the fragment's adapter at the tapped position, and the cast
		// expects LotteryEntity items.
		LotteryEntity temp = (LotteryEntity) this.fragment.lotteryAdapter.getItem(position);
		bundle.putInt("type", 1);
		bundle.putString("near", temp.getQishu());
		bundle.putString("sid", temp.getSid());
		this.fragment.openActivityWithResult(GoodsDetailActivity.class, bundle, 0);
	}

}
