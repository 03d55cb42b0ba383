/*
 * Opens GoodsDetailActivity for a tapped item in the home page's latest-draw grid. It passes the
 * LotteryEntity's id as "gid" and requests a result with code 0.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melmevia.model.LotteryEntity;

class ShouyeLotteryItemClickListener implements AdapterView.OnItemClickListener {
	final ShouyeFragment fragment;

	ShouyeLotteryItemClickListener(ShouyeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		LotteryEntity entity = (LotteryEntity) fragment.lotteryAdapter
				.getItem(position);
		bundle.putString("gid", entity.getId());
		fragment.openActivityWithResult(GoodsDetailActivity.class, bundle, 0);
	}
}
