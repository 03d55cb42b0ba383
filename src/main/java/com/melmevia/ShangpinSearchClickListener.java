/*
 * Runs a text search when the search button is tapped. Empty input shows a short "please enter
 * content" toast. Otherwise the fragment switches to browse mode, uses the typed text as the
 * selected category with showAll cleared, and refreshes its pager.
 */
package com.melmevia;

import android.view.View;

import com.melmevia.util.ToastUtil;

class ShangpinSearchClickListener implements View.OnClickListener {
	final ShangpinFragment fragment;

	ShangpinSearchClickListener(ShangpinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if ("".equals(fragment.searchInput.getText().toString())) {
			ToastUtil.showToast(fragment, "请输入内容", 0);
		} else {
			fragment.showBrowseMode();
			fragment.selectedCategory = fragment.searchInput.getText()
					.toString();
			fragment.showAll = false;
			fragment.pagerAdapter.notifyDataSetChanged();
		}
	}
}
