/*
 * Opens GoodsDetailActivity for a tapped home prompt. It passes the HomePromptEntity's gid as
 * "gid" and requests a result with code 0.
 */
package com.melmevia;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melmevia.model.HomePromptEntity;

class ShouyePromptItemClickListener implements AdapterView.OnItemClickListener {
	final ShouyeFragment fragment;

	ShouyePromptItemClickListener(ShouyeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		HomePromptEntity entity = (HomePromptEntity) fragment.promptAdapter
				.getItem(position);
		bundle.putString("gid", entity.getGid());
		fragment.openActivityWithResult(GoodsDetailActivity.class, bundle, 0);
	}
}
