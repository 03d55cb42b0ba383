package com.melmevia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melmevia.constant.CartManager;
import com.melmevia.constant.UserSession;
import com.melmevia.util.DensityUtil;
import com.regou123.R;
import com.sun.net.httpserver.HttpServer;

public class HomeJobTest extends JobTest {

	static MainActivity main;
	static ActivityController<?> shown;

	/** The tab shell, then one tab's activity started in it as the TabHost would. */
	static <T extends Activity> ActivityController<T> tabController(Class<T> cls) {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ActivityController<T> c = Robolectric.buildActivity(cls, new Intent(main, cls));
		shadowOf(c.get()).setParent(main);
		shown = c;
		return c.setup();
	}

	/** Closes the home tab, whose notice line scrolls on a timer thread of its own. */
	@After
	public void closeTab() {
		shown.pause().stop().destroy();
	}

	static <T extends Activity> T tab(Class<T> cls) {
		return tabController(cls).get();
	}

	/** A finger drag on a pull-to-refresh view: down (dy > 0) from its top, or up from its bottom. */
	static void pull(PullToRefreshBase<?> v, int dy) {
		int y = dy > 0 ? 10 : v.getHeight() - 10;
		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][] { { 0, y }, { 2, y + dy / 2 }, { 2, y + dy }, { 1, y + dy } })
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 20, e[1], 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static HttpServer junk;

	/** Points the app's HTTP proxy at a port that refuses connections, or at a server that answers junk. */
	static void breakNetwork(boolean answerJunk) throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", "" + s.getLocalPort());
		}
		if (answerJunk) {
			junk = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			junk.createContext("/", x -> {
				x.sendResponseHeaders(200, 6);
				x.getResponseBody().write("<html>".getBytes());
				x.close();
			});
			junk.start();
			System.setProperty("http.proxyPort", "" + junk.getAddress().getPort());
		}
	}

	static void restoreNetwork() {
		if (junk != null)
			junk.stop(0);
		junk = null;
		TestServer.start();
	}

	/** Another shopper buys n shares of a period (the server's paysubmit, as a checkout sends it). */
	static void buy(String mobile, String gid, int n) throws Exception {
		String uid = login(mobile, "123456").getUser_data().getUid(), time = "" + System.currentTimeMillis();
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.shop.example/Index/Go/paysubmit").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("uid=" + uid + "&time=" + time + "&sign=" + DensityUtil.hash(time + "YOUR_API_KEY"
				+ uid) + "&shop=" + enc("[{\"id\":\"" + gid + "\",\"num\":\"" + n + "\"}]")).getBytes("UTF-8"));
		String r = new String(c.getInputStream().readAllBytes(), "UTF-8");
		assertTrue(r, r.contains("\"respCode\":\"0\""));
	}

	static View child(ViewGroup g, String text) {
		for (int i = 0; i < g.getChildCount(); i++)
			if (((TextView) g.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().startsWith(text))
				return g.getChildAt(i);
		throw new AssertionError(text);
	}

	static String badge() {
		return str(shadowOf(shadowOf(main.tabHost).getSpecByTag("3")).getIndicatorAsView(), R.id.tv_tabnub);
	}

	static ShouyeFragment home() {
		ShouyeFragment h = tab(ShouyeFragment.class);
		idleUntil(() -> ((ViewGroup) h.findViewById(R.id.lv_shaidan)).getChildCount() == 3);
		return h;
	}

	static String str(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void showsHomeAndRefreshesOnPull() throws Exception {
		ShouyeFragment h = home();
		assertEquals(3, h.bannerAdapter.items.size());
		assertEquals(View.VISIBLE, h.bannerView.getVisibility());
		ViewGroup wheel = (ViewGroup) h.findViewById(R.id.lv_zhuanpan);
		assertEquals("幸运大转盘", str(wheel.getChildAt(0), R.id.tx_title1));
		assertEquals("邀请有礼", str(wheel.getChildAt(1), R.id.tx_title1));
		assertEquals("Lucky_Q获得了(第2期)京东E卡 50元", str(h.findViewById(R.id.lv_prompt), R.id.adapter_list_layout_tv));
		GridView draws = (GridView) h.findViewById(R.id.gv_lottery);
		assertEquals(4, draws.getChildCount());
		String left = str(draws.getChildAt(0), R.id.tv_showtime);
		assertTrue(left, left.matches("\\d\\d:\\d\\d:\\d\\d"));
		idleFor(1000);
		assertNotEquals(left, str(draws.getChildAt(0), R.id.tv_showtime));
		assertEquals("10000006", str(draws.getChildAt(1), R.id.tx_lucky));
		GridView picks = (GridView) h.findViewById(R.id.gv_renqi);
		assertEquals(6, picks.getChildCount());
		assertEquals("30%", str(child(picks, "小米平板"), R.id.tv_percentage));
		assertEquals("键鼠套装很好用", str(((ViewGroup) h.findViewById(R.id.lv_shaidan)).getChildAt(0), R.id.tv_message));

		buy("13800000001", "1003", 100);
		h.refreshScrollView.getRefreshableView().scrollTo(0, 0);
		pull(h.refreshScrollView, 200);
		idleUntil(() -> "35%".equals(str(child(picks, "小米平板"), R.id.tv_percentage)));
	}

	@Test
	public void showsHomeWithNoBanners() throws Exception {
		Object shop = TestServer.call("shop"), seed = shop.getClass().getField("seed").get(shop);
		Object flash = seed.getClass().getMethod("getAsJsonArray", String.class).invoke(seed, "flash");
		while ((Integer) flash.getClass().getMethod("size").invoke(flash) > 0)
			flash.getClass().getMethod("remove", int.class).invoke(flash, 0);
		ShouyeFragment h = home();
		assertEquals(0, h.bannerAdapter.getCount());
	}

	@Test
	public void homeLoadErrorsShowTheErrorLayout() throws Exception {
		breakNetwork(false);
		ShouyeFragment h = tab(ShouyeFragment.class);
		idleUntil(() -> h.errLayout.getVisibility() == View.VISIBLE);
		assertEquals("网络连接失败！请检查您的网络！", h.errTitle.getText().toString());
		breakNetwork(true);
		click(h, R.id.ll_err);
		idleUntil(() -> "数据异常！".equals(h.errTitle.getText().toString()));
		assertEquals(View.GONE, h.refreshScrollView.getVisibility());
		restoreNetwork();
		click(h, R.id.ll_err);
		idleUntil(() -> h.errLayout.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, h.refreshScrollView.getVisibility());
		assertEquals(6, h.recommendedAdapter.getCount());
	}

	@Test
	public void opensBannersAsGoodsOrPromoPages() throws Exception {
		ShouyeFragment h = home();
		ViewGroup pager = h.bannerPager;
		View first = pager.getChildAt(0).getLeft() == 0 ? pager.getChildAt(0) : pager.getChildAt(1);
		View second = first == pager.getChildAt(0) ? pager.getChildAt(1) : pager.getChildAt(0);
		first.findViewById(R.id.banner_ima).performClick();
		Intent goods = nextStarted();
		assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("1001", goods.getStringExtra("gid"));
		second.findViewById(R.id.banner_ima).performClick();
		Intent web = nextStarted();
		assertEquals(ActWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(2, web.getIntExtra("type", 0));

		ActivityController<ActWebActivity> c = Robolectric.buildActivity(ActWebActivity.class, web).setup();
		ActWebActivity a = c.get();
		assertEquals("新人注册送红包", text(a, R.id.tx_title));
		assertEquals("http://app.shop.example/huodong/xinren.html", shadowOf((WebView) a.findViewById(R.id.webView1))
				.getLastLoadedUrl());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(13, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		c.destroy();
		awaitToast("数据刷新异常！");

		buy("13800000001", "1003", 100);
		assertEquals("268.00", UserSession.loginUser.getUser_data().getMoney());
		Robolectric.buildActivity(ActWebActivity.class, web).setup().destroy();
		idleUntil(() -> "168.00".equals(UserSession.loginUser.getUser_data().getMoney()));
	}

	@Test
	public void opensGoodsAndShareOrdersFromHomeLists() {
		ShouyeFragment h = home();
		int[] lists = { R.id.lv_prompt, R.id.gv_lottery, R.id.gv_renqi, R.id.lv_shaidan };
		String[] gids = { "1020", "1026", "1003" };
		for (int k = 0; k < lists.length; k++) {
			AdapterView<?> v = (AdapterView<?>) h.findViewById(lists[k]);
			v.performItemClick(v.getChildAt(0), 0, 0);
			Intent i = nextStarted();
			if (k < gids.length) {
				assertEquals(GoodsDetailActivity.class.getName(), i.getComponent().getClassName());
				assertEquals(gids[k], i.getStringExtra("gid"));
			} else {
				assertEquals(0, i.getIntExtra("type", -1));
				BaskSingleActivity b = open(BaskSingleActivity.class, i);
				idleUntil(() -> "键鼠套装很好用".equals(text(b, R.id.tv_usertitle)));
			}
		}
	}

	@Test
	public void addsRecommendedItemsToTheCart() {
		ShouyeFragment h = home();
		GridView picks = (GridView) h.findViewById(R.id.gv_renqi);
		child(picks, "小米平板").findViewById(R.id.iv_addshopping).performClick();
		child(picks, "戴森").findViewById(R.id.iv_addshopping).performClick();
		assertEquals(2, CartManager.cart.size());
		assertEquals("10", CartManager.cart.get(1).getNum());
		assertEquals("2", badge());

		login("13800000003", "123456");
		View lancome = child(picks, "兰蔻").findViewById(R.id.iv_addshopping);
		lancome.performClick();
		awaitToast("该商品您已超过购买上限");
		assertEquals(2, CartManager.cart.size());
		login("13800000001", "123456");
		lancome.performClick();
		idleUntil(() -> CartManager.cart.size() == 3);
		assertEquals("1007", CartManager.cart.get(2).getId());
		assertEquals("3", badge());
	}
}
