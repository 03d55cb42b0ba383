/*
 * Opens GoodsDetailActivity for a tapped popular item on the home page. It passes the
 * RecommendedEntity's id as "gid" and requests a result with code 0.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melmevia.model.RecommendedEntity;

class ShouyeRecommendedItemClickListener implements AdapterView.OnItemClickListener {
	final ShouyeFragment fragment;

	ShouyeRecommendedItemClickListener(ShouyeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		RecommendedEntity entity = (RecommendedEntity) fragment.recommendedAdapter
				.getItem(position);
		Bundle bundle = new Bundle();
		bundle.putString("gid", entity.getId());
		fragment.openActivityWithResult(GoodsDetailActivity.class, bundle, 0);
	}
}
