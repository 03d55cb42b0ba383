package com.melmevia;

import android.graphics.Color;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.regou123.R;
import com.melmevia.util.DensityUtil;

class ShoppingCartMenuCreator implements SwipeMenuCreator {
	final ShoppingcartFragment fragment;

	ShoppingCartMenuCreator(ShoppingcartFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Builds a single delete item, so the click listener always receives the same menu index.
	 */
	@Override
	public void create(SwipeMenu menu) {
		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				fragment);
		// set item background
		deleteItem.f(R.color.red);
		// set item width
		deleteItem.g(DensityUtil.dip2px(fragment, 90));
		// set item title
		deleteItem.setTitle("删 除");
		// set item title fontsize
		deleteItem.b(14);
		// set item title font color
		deleteItem.c(Color.WHITE);
		// add to menu
		menu.addMenuItem(deleteItem);
	}
}
