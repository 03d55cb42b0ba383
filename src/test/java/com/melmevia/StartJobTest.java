package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmevia.base.BaseApplication;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.CartManager;
import com.melmevia.constant.UserSession;
import com.melmevia.model.ShoppingCar;
import com.melmevia.util.CustomAlertDialog;
import com.melmevia.util.SharedPrefsUtil;
import com.melmevia.util.UpgradeManager;
import com.regou123.R;
import com.umeng.message.PushAgent;
import com.umeng.message.a.a_2;

/** Jobs 1-5: launch, guide, the tab shell, the upgrade offer and a push message's goods. */
public class StartJobTest extends JobTest {

	@Test
	public void launchResyncsTheSavedCartThenOpensTheGuide() {
		ActivityController<MainActivity> last = Robolectric.buildActivity(MainActivity.class).setup();
		CartManager.addToCart(last.get(), "中国移动话费充值卡 100元", "1024", "4", "", "100", "100", "1.00", "0", "");
		CartManager.addToCart(last.get(), "京东E卡 50元", "1020", "2", "", "50", "50", "1.00", "0", "");
		CartManager.cart.get(0).setNum("80");
		last.pause().stop();
		CartManager.cart = new ArrayList<ShoppingCar>();

		WelcomeActivity welcome = open(WelcomeActivity.class, null);
		idleUntil(() -> CartManager.cart.size() == 1);
		ShoppingCar left = CartManager.cart.get(0);
		assertEquals(Arrays.asList("1024", "65", "65", "100"), Arrays.asList(left.getId(), left.getNum(),
				left.getShenyurenshu(), left.getZongrenshu()));
		assertEquals(GuideActivity.class.getName(), splash(welcome).getComponent().getClassName());
	}

	@Test
	public void firstLaunchShowsTheGuideWhichEntersTheShop() throws Exception {
		GuideActivity guide = open(GuideActivity.class, splash(open(WelcomeActivity.class, null)));
		assertEquals(MainActivity.class.getName(), splash(open(WelcomeActivity.class, null)).getComponent()
				.getClassName());

		Thread.sleep(200);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.xing, drawable(guide, R.id.iv3));
		assertEquals(R.drawable.yuan, drawable(guide, R.id.iv1));
		int page = ((ColorDrawable) ((View) pager.findViewById(R.id.start_btn).getParent()).getBackground()).getColor();
		int current = ((GradientDrawable) ((ImageView) guide.findViewById(R.id.iv3)).getDrawable()).getColor()
				.getDefaultColor();
		int other = ((GradientDrawable) ((ImageView) guide.findViewById(R.id.iv1)).getDrawable()).getColor()
				.getDefaultColor();
		assertTrue(apart(current, page) && apart(current, other));
		pager.findViewById(R.id.start_btn).performClick();
		assertTrue(guide.isFinishing());
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

		guide = open(GuideActivity.class, null);
		click(guide, R.id.tiaoguo_btn);
		assertTrue(guide.isFinishing());
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void shellHasFiveTabsCountsTheCartAndExitsOnTheSecondBack() {
		MainActivity main = open(MainActivity.class, null);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < 5; i++)
			titles.add(((TextView) tab(main, i).findViewById(R.id.mainTabs_radio)).getText().toString());
		assertEquals(Arrays.asList("所有商品", "最新揭晓", "首页", "购物车", "我的"), titles);
		assertEquals(2, main.tabHost.getCurrentTab());
		assertEquals(ShouyeFragment.class.getName(), shadowOf(shadowOf(main.tabHost).getSpecByTag("2"))
				.getContentAsIntent().getComponent().getClassName());

		TextView badge = (TextView) tab(main, 3).findViewById(R.id.tv_tabnub);
		assertEquals(View.GONE, badge.getVisibility());
		CartManager.addToCart(main, "苹果 iPhone 15 128G", "1001", "1", "", "5999", "4799", "1.00", "0", "");
		CartManager.addToCart(main, "AirPods Pro 第二代", "1010", "1", "", "1899", "999", "1.00", "0", "");
		assertEquals("2", badge.getText().toString());
		for (int i = 0; i < 97; i++)
			CartManager.addToCart(main, "商品" + i, "" + (2000 + i), "1", "", "10", "10", "1.00", "0", "");
		assertEquals("99", badge.getText().toString());
		CartManager.addToCart(main, "商品", "3000", "1", "", "10", "10", "1.00", "0", "");
		assertEquals("99+", badge.getText().toString());
		main.switchToCartTab();
		assertEquals(3, main.tabHost.getCurrentTab());

		back(main);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		idleUntil(() -> !MainActivity.exitPending);
		back(main);
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
		idleUntil(() -> !MainActivity.exitPending);
	}

	@Test
	public void mainRestoresTheSavedLoginAndKeepsItOverABadRecord() {
		Context app = RuntimeEnvironment.getApplication();
		SharedPrefsUtil.saveString(app, AppConfig.sharedPrefName, "login", login("13800000002", "123456").toString());
		UserSession.loginUser = null;
		open(MainActivity.class, null);
		assertEquals("10002", UserSession.loginUser.getUser_data().getUid());

		SharedPrefsUtil.saveString(app, AppConfig.sharedPrefName, "login", "{not json");
		open(MainActivity.class, null);
		assertEquals("10002", UserSession.loginUser.getUser_data().getUid());

		SharedPrefsUtil.saveString(app, AppConfig.sharedPrefName, "login", "");
		AppConfig.debugMode = true;
		MainActivity main = open(MainActivity.class, null);
		assertNull(UserSession.loginUser);
		assertEquals(3, main.tabHost.getCurrentTab());
	}

	@Test
	public void offersTheNewVersionAndDownloadsIt() {
		publish("2", "0");
		wifi(true);
		installedApk("3082");
		open(MainActivity.class, null);
		Dialog dialog = awaitUpgradeDialog();
		assertEquals("升级新版本", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("1.优化购物车结算\n2.修复已知问题", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
		dialog.findViewById(R.id.btn_negative).performClick();
		awaitToast("下载完成，请点击通知栏完成升级");
		assertFalse(dialog.isShowing());
		assertTrue(new File(UpgradeManager.APK_PATH).length() > 0);
		Notification n = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.NOTIFICATION_SERVICE)).getNotification(12345);
		assertEquals(Intent.ACTION_VIEW, shadowOf(n.contentIntent).getSavedIntent().getAction());
	}

	@Test
	public void upgradeDecision() throws Exception {
		open(MainActivity.class, null);
		idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);

		publish("2", "0");
		wifi(false);
		installedApk("3082");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
				"com.regou123").signatures = new Signature[] { new Signature("4096") };
		File stale = new File(UpgradeManager.APK_PATH);
		stale.getParentFile().mkdirs();
		stale.createNewFile();
		open(MainActivity.class, null);
		Dialog dialog = awaitUpgradeDialog();
		assertEquals("您非连接WIFI！是否继续升级！", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
		dialog.findViewById(R.id.btn_negative).performClick();
		idleUntil(() -> !stale.exists());
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());

		publish("2", "1");
		SetActivity set = open(SetActivity.class, null);
		click(set, R.id.ll_banbenupdate);
		awaitUpgradeDialog().findViewById(R.id.btn_positive).performClick();
		assertTrue(set.isFinishing());

		String port = System.getProperty("http.proxyPort");
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", "" + closed.getLocalPort());
		}
		try {
			open(MainActivity.class, null);
			awaitToast("网络连接失败，请重试！");
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void pushedGoodsOpenAfterTheLaunch() {
		Notification n = push("1010");
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags);
		assertEquals(1010, AppConfig.defaultPosition);
		Intent welcome = tapped(n);
		assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
		click(open(GuideActivity.class, splash(open(WelcomeActivity.class, welcome))), R.id.tiaoguo_btn);
		open(MainActivity.class, nextStarted());
		Intent detail = nextStarted();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1010", detail.getStringExtra("gid"));
		assertEquals(-1, AppConfig.defaultPosition);
	}

	@Test
	public void pushHandlerTakesOnlyAGoodsId() {
		push("");
		push("abc");
		assertNull(nextStarted());
		assertEquals(-1, AppConfig.defaultPosition);

		open(AboutUsActivity.class, null);
		nextStarted();
		Intent detail = tapped(push("1001"));
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1001", detail.getStringExtra("gid"));
		assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(WelcomeActivity.class.getName(), tapped(push("0")).getComponent().getClassName());
		assertEquals(-1, AppConfig.defaultPosition);

		WelcomeActivity front = open(WelcomeActivity.class, new Intent().addFlags(
				Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
		assertTrue(front.isFinishing());
	}

	/** Lets the splash's 3 s pass; returns the screen it opened. */
	private static Intent splash(WelcomeActivity welcome) {
		idleUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return welcome.isFinishing();
		});
		return nextStarted();
	}

	private static View tab(MainActivity main, int index) {
		return shadowOf(shadowOf(main.tabHost).getSpecByTag("" + index)).getIndicatorAsView();
	}

	/** Whether two colours differ by more than 100 in the sum of their red, green and blue. */
	private static boolean apart(int a, int b) {
		return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
				+ Math.abs(Color.blue(a) - Color.blue(b)) > 100;
	}

	private static int drawable(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void back(MainActivity main) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What a tap on the notification opens; nothing opens before the tap. */
	private static Intent tapped(Notification n) {
		assertNull(nextStarted());
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	private static Notification push(String gid) {
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		a_2 msg = new a_2();
		msg.title = "热购";
		msg.B.put("gid", gid);
		return PushAgent.getInstance(app).messageHandler.getNotification(app, msg);
	}

	/** The shop publishes a new app version (the operator's change to the server's settings). */
	private static void publish(String version, String force) {
		try {
			Object shop = TestServer.call("shop");
			Field f = shop.getClass().getField("cfg");
			Object cfg = f.get(shop);
			cfg.getClass().getMethod("addProperty", String.class, String.class).invoke(cfg, "version", version);
			cfg.getClass().getMethod("addProperty", String.class, String.class).invoke(cfg, "force", force);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void wifi(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				on ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true,
				NetworkInfo.State.CONNECTED));
	}

	/** The installed app and a downloaded package as the host's package manager reads them, signed alike. */
	private static void installedApk(String signature) {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Signature[] signed = { new Signature(signature) };
		shadowOf(pm).getInternalMutablePackageInfo("com.regou123").signatures = signed;
		PackageInfo apk = new PackageInfo();
		apk.packageName = "com.regou123";
		apk.signatures = signed;
		shadowOf(pm).setPackageArchiveInfo(UpgradeManager.APK_PATH, apk);
	}

	private static Dialog awaitUpgradeDialog() {
		idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}
}
