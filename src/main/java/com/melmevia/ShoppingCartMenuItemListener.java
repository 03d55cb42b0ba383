package com.melmevia;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.melmevia.constant.CartManager;

class ShoppingCartMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
	final ShoppingcartFragment fragment;

	ShoppingCartMenuItemListener(ShoppingcartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Position indexes CartManager.cart, so the list must mirror the cart's order. Remove from
		// the adapter items before the cart, while the entry is still reachable.
		if (fragment.adapter.items.contains(CartManager.cart.get(position))) {
			fragment.adapter.items.remove(CartManager.cart.get(position));
			fragment.computeTotal();
		}
		CartManager.cart.remove(position);
		fragment.mainActivity.refreshCartBadge();
		fragment.adapter.notifyDataSetChanged();
	}
}
