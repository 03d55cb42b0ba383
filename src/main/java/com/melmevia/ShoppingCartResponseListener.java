/*
 * Reconciles the local cart with the server's current stock and starts checkout when one is
 * pending. The reply is parsed into VGoodsCar, and its data list is paired with CartManager.cart
 * by position. Items still on sale get updated counts, while the others leave the cart and the
 * selection, and the total is recomputed. A failed request clears isSettling so that no later sync
 * starts checkout.
 */
package com.melmevia;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.melmevia.constant.CartManager;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ShoppingCar;
import com.melmevia.model.VGoodsCar;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.StringResponseListener;

class ShoppingCartResponseListener implements StringResponseListener {
	final ShoppingcartFragment fragment;

	ShoppingCartResponseListener(ShoppingcartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		syncCart((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.isSettling = false;
		fragment.adapter.notifyDataSetChanged();
	}

	public void syncCart(String json) {
		fragment.mainActivity.refreshCartBadge();
		VGoodsCar vGoodsCar = JsonHelper.parseJson(fragment, json,
				new VGoodsCar());
		// Only a successful reply with exactly one entry per cart item is applied, since the
		// pairing is by index. Any mismatch leaves the cart untouched and skips checkout.
		if (vGoodsCar != null && vGoodsCar.getRespCode().equals("0")
				&& vGoodsCar.getData().size() > 0
				&& vGoodsCar.getData().size() == CartManager.cart.size()) {

			// Walking from the end keeps the lower indexes valid while remove(i) shifts later
			// entries down.
			for (int i = vGoodsCar.getData().size() - 1; i >= 0; i--) {
				ShoppingCar car = CartManager.cart.get(i);
				if (TextUtils.isEmpty(vGoodsCar.getData().get(i)
						.getQ_end_time())
						&& !TextUtils.isEmpty(vGoodsCar.getData().get(i)
								.getShenyurenshu())
						&& !vGoodsCar.getData().get(i).getShenyurenshu()
								.equals("0")) {
					String shenyurenshu = vGoodsCar.getData().get(i)
							.getShenyurenshu();
					String zongrenshu = vGoodsCar.getData().get(i)
							.getZongrenshu();
					// For items priced "10.00" both counts are multiplied by 10, e.g. 5 left of 20
					// become 50 of 200.
					if (car.getPrice().equals("10.00")) {
						zongrenshu = (DensityUtil.toInt(zongrenshu) * 10) + "";
						shenyurenshu = (DensityUtil.toInt(shenyurenshu) * 10) + "";
					}
					car.setShenyurenshu(shenyurenshu);
					car.setZongrenshu(zongrenshu);

					// A quantity above the remaining count is clamped to it, e.g. num 60 with 50
					// left becomes 50.
					if (DensityUtil.toInt(shenyurenshu) < DensityUtil.toInt(car
							.getNum())) {
						car.setNum(shenyurenshu);
					}
					CartManager.cart.set(i, car);

					if (fragment.adapter.items.contains(car)) {
						int index = fragment.adapter.items.indexOf(car);
						if (index != -1) {
							((java.util.ArrayList<ShoppingCar>) fragment.adapter.items).set(index, car);
							fragment.computeTotal();
						}
					}

				} else {
					// An entry is dropped from the cart (the list's items) and the selection if it
					// has an end time or a zero or empty remaining count.
					CartManager.cart.remove(i);
					if (fragment.adapter.selectedItems.contains(car)) {
						fragment.adapter.selectedItems.remove(car);
						fragment.computeTotal();
					}
				}

			}
			fragment.mainActivity.refreshCartBadge();
			fragment.adapter.notifyDataSetChanged();
			// 如果是结算
			if (fragment.isSettling) {
				Intent intent = new Intent(fragment, JiesuanActivity.class);
				intent.putExtra("cartgoods", fragment.adapter.selectedItems);
				intent.putExtra("allprice", fragment.computeTotal());
				fragment.startActivityForResult(intent, 0);
				fragment.isSettling = false;
			}
		}
	}

}
