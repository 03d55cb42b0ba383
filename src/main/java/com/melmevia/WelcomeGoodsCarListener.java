package com.melmevia;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.melmevia.constant.CartManager;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ShoppingCar;
import com.melmevia.model.VGoodsCar;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.StringResponseListener;

/**
 * Checks the saved cart against the server at launch, as the cart tab does: ended or sold-out
 * items leave the cart, the others take the server's counts (ten times for "10.00" items) and a
 * quantity above what remains is cut to it. The reply's data follows the cart's order.
 */
class WelcomeGoodsCarListener implements StringResponseListener {
	final WelcomeActivity activity;

	WelcomeGoodsCarListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		syncCart((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	public void syncCart(String json) {
		VGoodsCar goodsCar = (VGoodsCar) JsonHelper.parseJson(activity, json, new VGoodsCar());
		if (goodsCar == null || !"0".equals(goodsCar.getRespCode()) || goodsCar.getData() == null)
			return;
		for (int i = Math.min(goodsCar.getData().size(), CartManager.cart.size()) - 1; i >= 0; i--) {
			String left = goodsCar.getData().get(i).getShenyurenshu();
			if (!TextUtils.isEmpty(goodsCar.getData().get(i).getQ_end_time()) || TextUtils.isEmpty(left)
					|| left.equals("0")) {
				CartManager.cart.remove(i);
				continue;
			}
			ShoppingCar car = CartManager.cart.get(i);
			int scale = "10.00".equals(car.getPrice()) ? 10 : 1;
			left = DensityUtil.toInt(left) * scale + "";
			car.setShenyurenshu(left);
			car.setZongrenshu(DensityUtil.toInt(goodsCar.getData().get(i).getZongrenshu()) * scale + "");
			if (DensityUtil.toInt(left) < DensityUtil.toInt(car.getNum())) {
				car.setNum(left);
			}
		}
	}
}
