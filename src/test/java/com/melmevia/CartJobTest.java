package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.CartManager;
import com.melmevia.model.GoodList;
import com.melmevia.model.ShopList;
import com.melmevia.model.ShoppingCar;
import com.melmevia.util.DensityUtil;
import com.regou123.R;

/** Jobs 28-29 (the cart tab) and CartManager's limits. */
public class CartJobTest extends JobTest {

	static String post(String url, String body) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
			try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
				return s.next();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The open period of the goods whose title holds the word, as the goods lists show it. */
	static ShopList goods(String word) throws Exception {
		return new Gson().fromJson(post("http://api.shop.example/Index/Shoplist/search", "sort=zuixin&name="
				+ enc(word)), GoodList.class).getSearch_data().get(0);
	}

	/** Adds the goods to the cart as the goods list's cart icon does. */
	static void add(ShopList g) {
		CartManager.addToCart(RuntimeEnvironment.getApplication(), g.getTitle(), g.getId(), "", g.getThumb(),
				g.getZongrenshu(), g.getShenyurenshu(), g.getYunjiage(), g.getXiangou(), "");
	}

	/** Another user buys n places of the period meanwhile. */
	static void othersBuy(String uid, String gid, int n) throws Exception {
		String t = String.valueOf(System.currentTimeMillis());
		post("http://api.shop.example/Index/Go/paysubmit", "time=" + t + "&uid=" + uid + "&sign="
				+ DensityUtil.hash(t + AppConfig.apiKey + uid) + "&shop="
				+ enc("[{\"id\":\"" + gid + "\",\"num\":\"" + n + "\"}]"));
	}

	/** MainActivity as the launcher opens it, then the user's login. */
	static void startMain(String mobile) {
		Robolectric.buildActivity(MainActivity.class).setup();
		login(mobile, "123456");
	}

	/** The cart tab as the TabHost starts it, under MainActivity. */
	static ActivityController<ShoppingcartFragment> openCart() {
		ActivityController<ShoppingcartFragment> c = Robolectric.buildActivity(ShoppingcartFragment.class,
				new Intent(RuntimeEnvironment.getApplication(), ShoppingcartFragment.class));
		shadowOf(c.get()).setParent(CartManager.mainActivity);
		return c.setup();
	}

	static View tap(ListView list, int row, int id) {
		View v = list.getChildAt(row).findViewById(id);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return v;
	}

	static String badge() {
		return ((TextView) ReflectionHelpers.getField(CartManager.mainActivity, "cartBadge")).getText().toString();
	}

	/** Swipes the row left and taps its "删 除". */
	static void swipeDelete(ListView list, int row) {
		View r = list.getChildAt(row);
		int y = r.getTop() + r.getHeight() / 2, w = list.getWidth();
		long t = SystemClock.uptimeMillis();
		int[][] moves = { { MotionEvent.ACTION_DOWN, w - 10 }, { MotionEvent.ACTION_MOVE, w - 200 },
				{ MotionEvent.ACTION_MOVE, w - 400 }, { MotionEvent.ACTION_UP, w - 400 } };
		for (int[] m : moves)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, m[0], m[1], y, 0));
		ArrayList<View> found = new ArrayList<View>();
		r.findViewsWithText(found, "删 除", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void reviewsChangesQuantitiesAndDeletesLines() throws Exception {
		ShopList a = goods("罗技"), b = goods("电饭煲"), sold = goods("话费");
		startMain("13800000001");
		add(a);
		add(b);
		add(sold);
		othersBuy("10006", sold.getId(), 999);
		ShoppingcartFragment f = openCart().get();
		ListView list = (ListView) f.findViewById(R.id.list_qiangdan);
		idleUntil(() -> CartManager.cart.size() == 2 && list.getChildCount() == 2);
		assertEquals("2", badge());
		assertEquals("11元", text(f, R.id.tv_allprice));
		tap(list, 0, R.id.img_add);
		tap(list, 1, R.id.img_add);
		assertEquals("22元", text(f, R.id.tv_allprice));
		assertEquals("20", CartManager.cart.get(1).getNum());
		tap(list, 0, R.id.bt_other);
		tap(list, 0, R.id.img_add);
		assertEquals("购买金额不能大于剩余金额", ShadowToast.getTextOfLatestToast());
		assertEquals("169元", text(f, R.id.tv_allprice));

		swipeDelete(list, 1);
		assertEquals(1, CartManager.cart.size());
		assertEquals(a.getId(), CartManager.cart.get(0).getId());
		assertEquals("149元", text(f, R.id.tv_allprice));
		assertEquals("1", badge());
	}

	@Test
	public void checksOutTheTickedLinesOnly() throws Exception {
		startMain("13800000001");
		ShopList a = goods("罗技"), b = goods("电饭煲");
		add(a);
		add(b);
		ShoppingcartFragment f = openCart().get();
		ListView list = (ListView) f.findViewById(R.id.list_qiangdan);
		idleUntil(() -> list.getChildCount() == 2);
		click(f, R.id.llimg_check);
		click(f, R.id.jiesuan_btn);
		assertEquals("您尚未选择结算商品！", ShadowToast.getTextOfLatestToast());

		tap(list, 1, R.id.rlcheckbox);
		click(f, R.id.jiesuan_btn);
		idleUntil(() -> shadowOf(f).peekNextStartedActivityForResult() != null);
		IntentForResult r = shadowOf(f).getNextStartedActivityForResult();
		assertEquals(JiesuanActivity.class.getName(), r.intent.getComponent().getClassName());
		assertEquals(0, r.requestCode);
		assertEquals(10, r.intent.getIntExtra("allprice", 0));
		ArrayList<?> lines = (ArrayList<?>) r.intent.getSerializableExtra("cartgoods");
		assertEquals(1, lines.size());
		assertEquals(b.getId(), ((ShoppingCar) lines.get(0)).getId());

		JiesuanActivity j = open(JiesuanActivity.class, r.intent);
		idleUntil(() -> j.hongbao != null && j.payTypeAdapter.getCount() == 3);
		click(j, R.id.btn_jiesuan_queren);
		idleUntil(j::isFinishing);
		f.onActivityResult(0, shadowOf(j).getResultCode(), shadowOf(j).getResultIntent());
		assertEquals(1, CartManager.cart.size());
		assertEquals(a.getId(), CartManager.cart.get(0).getId());
		assertEquals(a.getShenyurenshu(), goods("罗技").getShenyurenshu());
		assertEquals(Integer.parseInt(b.getShenyurenshu()) - 1, Integer.parseInt(goods("电饭煲").getShenyurenshu()));
	}

	@Test
	public void typedQuantitiesAndServerRefreshKeepToTheRemainingPlaces() throws Exception {
		ShopList a = goods("罗技");
		startMain("13800000001");
		add(a);
		add(goods("电饭煲"));
		ActivityController<ShoppingcartFragment> c = openCart();
		ShoppingcartFragment f = c.get();
		ListView list = (ListView) f.findViewById(R.id.list_qiangdan);
		idleUntil(() -> list.getChildCount() == 2);
		EditText ten = (EditText) list.getChildAt(1).findViewById(R.id.tx_dannum);
		String[][] typed = { { "25", "30" }, { "0", "10" }, { "999", "280" } };
		for (String[] t : typed) {
			ten.setText(t[0]);
			assertEquals(t[1], CartManager.cart.get(1).getNum());
		}
		tap(list, 0, R.id.img_low);
		assertEquals("购买金额不能为0", ShadowToast.getTextOfLatestToast());
		assertEquals("1", CartManager.cart.get(0).getNum());

		tap(list, 0, R.id.bt_onehundred);
		othersBuy("10003", a.getId(), 147);
		c.pause().resume();
		idleUntil(() -> "2".equals(CartManager.cart.get(0).getShenyurenshu()));
		assertEquals("2", CartManager.cart.get(0).getNum());
	}

	@Test
	public void cartManagerLimits() {
		Context c = RuntimeEnvironment.getApplication();
		assertFalse(CartManager.addToCart(c, "满员", "7", "", "", "50", "0", "1.00", "0", ""));
		assertEquals("人数已满！请选择其他商品或者等待下一期！", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		assertFalse(CartManager.addToCart(c, "跟买", "7", "", "", "", "", "1.00", "0", ""));
		assertEquals("人数已满！请选择其他商品或者等待下一期！", ShadowToast.getTextOfLatestToast());
		assertTrue(CartManager.cart.isEmpty());

		assertTrue(CartManager.addToCart(c, "两位", "8", "", "", "50", "2", "1.00", "0", ""));
		assertTrue(CartManager.addToCart(c, "两位", "8", "", "", "50", "2", "1.00", "0", ""));
		assertFalse(CartManager.addToCart(c, "两位", "8", "", "", "50", "2", "1.00", "0", ""));
		assertEquals("人数已经达到上限！", ShadowToast.getTextOfLatestToast());
		assertEquals("2", CartManager.cart.get(0).getNum());

		assertTrue(CartManager.addToCart(c, "十元", "9", "1", "", "40", "28", "10.00", "0", ""));
		assertTrue(CartManager.addToCart(c, "十元", "9", "1", "", "40", "28", "10.00", "0", ""));
		ShoppingCar ten = CartManager.cart.get(1);
		assertEquals("20", ten.getNum());
		assertEquals("400", ten.getZongrenshu());
		assertEquals("280", ten.getShenyurenshu());
		assertEquals(2, CartManager.cart.size());
	}
}
