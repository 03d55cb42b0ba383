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
		// Position indexes CartManager.cart, which is the adapter's items list itself. Drop the entry
		// from the selection before the cart, while it is still reachable, so the total loses it.
		if (fragment.adapter.items.contains(CartManager.cart.get(position))) {
			fragment.adapter.selectedItems.remove(CartManager.cart.get(position));
			fragment.computeTotal();
		}
		CartManager.cart.remove(position);
		fragment.mainActivity.refreshCartBadge();
		fragment.adapter.notifyDataSetChanged();
	}
}
