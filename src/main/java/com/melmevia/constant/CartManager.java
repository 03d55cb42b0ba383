/*
 * Keeps the category list and the shopping cart in static lists shared across the app, and adds
 * goods to the cart with per-entry count limits. Creating an instance fills the category list from
 * three parallel arrays. addToCart also refreshes the cart badge on mainActivity when it is set.
 */
package com.melmevia.constant;

import android.content.Context;
import android.widget.Toast;

import com.regou123.R;
import com.melmevia.MainActivity;
import com.melmevia.model.ShoppingCar;
import com.melmevia.model.SysClassification;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ToastUtil;

import java.util.ArrayList;

public class CartManager {
	public static ArrayList<SysClassification> classifications = new ArrayList<SysClassification>();
	public static ArrayList<ShoppingCar> cart = new ArrayList<ShoppingCar>();
	public static MainActivity mainActivity;

	/**
	 * titles, codes and icons are matched by index; all three need the same length, eight here.
	 */
	String[] titles = { "手机数码", "电脑办公", "家用电器", "化学个护", "钟表首饰", "潮流新品", "其他商品", "···" };

	String[] codes = { "sjsm", "dnbg", "jydq", "hzgh", "zbss", "clxp", "qtsp",
			"···" };

	int[] icons = { R.drawable.phone, R.drawable.computeroffice,
			R.drawable.electrical, R.drawable.cosmetics, R.drawable.clock,
			R.drawable.news, R.drawable.other, R.drawable.update };

	public CartManager() {
		initClassifications();
	}

	/**
	 * The list is static and is never cleared, so each new instance appends another eight entries.
	 */
	public void initClassifications() {

		for (int i = 0; i < titles.length; i++) {

			SysClassification srv = new SysClassification(titles[i], icons[i],
					codes[i]);
			classifications.add(srv);

		}
	}

	public static boolean addToCart(Context context, String name,
			String goodsId, String qishu, String picUrl, String num,
			String total, String buynum, String classid, String shengnum) {
		if (DensityUtil.toInt(total) <= 0) {
			ToastUtil.showToast(context, "人数已满！请选择其他商品或者等待下一期！",
					Toast.LENGTH_SHORT);
			return false;
		}
		// amount added to an existing cart entry
		int step = 1;
		if (buynum == null) {
			buynum = "1.00";
		}

		// A buy unit of "10.00" scales the entry: num "3" and total "50" become "30" and "500",
		// qishu gets a trailing "0", and each repeat add grows the count by 10.
		if (buynum.equals("10.00")) {

			num = DensityUtil.toInt(num) * 10 + "";
			total = DensityUtil.toInt(total) * 10 + "";
			qishu = qishu + "0";
			step = 10;

		}

		ShoppingCar sc = new ShoppingCar(goodsId, name, picUrl, shengnum, num,
				total, buynum, classid, qishu);

		// Matching relies on ShoppingCar's equals, through contains and indexOf.
		if (cart.contains(sc)) {
			int index = cart.indexOf(sc);
			ShoppingCar tmp = cart.get(index);
			// An existing entry is compared against the new total; once its count reaches the
			// total, nothing is added and false is returned.
			if (DensityUtil.toInt(tmp.getNum()) >= DensityUtil.toInt(total)) {
				ToastUtil.showToast(context, "人数已经达到上限！",
						Toast.LENGTH_SHORT);
				return false;
			}
			tmp.setNum((DensityUtil.toInt(tmp.getNum()) + step) + "");

			cart.set(index, tmp);
		} else {
			cart.add(sc);
		}
		if (mainActivity != null) {
			mainActivity.refreshCartBadge();
		}
		return true;
	}
}
