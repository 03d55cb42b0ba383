/*
 * Applies a category picked from the fragment's classification list. Its name becomes the selected
 * category, the search keyword and the title, and the search box is cleared and centred with its
 * icon shown. The panel is then toggled and the pager rebuilt with showAll set.
 */
package com.melmevia;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.melmevia.model.Catedate;

class ShangpinItemClickListener implements AdapterView.OnItemClickListener {
	final ShangpinFragment fragment;

	ShangpinItemClickListener(ShangpinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Catedate entity = (Catedate) fragment.classificationAdapter
				.getItem(position);
		fragment.showAll = true;
		fragment.searchLayout.setGravity(Gravity.CENTER);
		fragment.searchInput.setText("");
		fragment.searchIcon.setVisibility(View.VISIBLE);
		fragment.selectedCategory = entity.getName();
		fragment.searchKeyword = entity.getName();
		fragment.titleText.setText(fragment.searchKeyword);
		fragment.toggleClassification();
		fragment.pagerAdapter.notifyDataSetChanged();
	}
}
