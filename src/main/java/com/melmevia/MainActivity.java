/*
 * Hosts the app's five-tab shell and a few services shared across screens. onCreate builds the
 * tabs from three parallel arrays and registers itself in CartManager so the cart badge can be
 * refreshed. It also sets up push notifications, runs the upgrade check and restores the saved
 * login from shared preferences. The cart tab's badge view is captured while that tab is built,
 * and refreshCartBadge and animateToCart both depend on it, so they work only after onCreate has
 * added the tabs. onStop writes the cart back to preferences, and animateToCart flies a product
 * image toward the cart tab on an overlay added to the window's decor view.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.regou123.R;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.melmevia.base.BaseApplication;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.CartManager;
import com.melmevia.constant.UserSession;
import com.melmevia.model.LoginSuccess;
import com.melmevia.model.ShopCarEntity;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ScreenUtil;
import com.melmevia.util.SharedPrefsUtil;
import com.melmevia.util.UpgradeManager;

import java.util.Timer;

public class MainActivity extends TabActivity {
	public TabHost tabHost;
	private TabWidget tabWidget;
	private TextView cartBadge;
	private ImageView cartIcon;
	private PushAgent pushAgent;
	/**
	 * Tab classes, titles and icons are parallel arrays indexed by tab position; the loop in
	 * onCreate runs to tabIcons.length, so all three must have the same length.
	 */
	Class[] tabClasses = { ShangpinFragment.class, JijiangFragment.class, ShouyeFragment.class, ShoppingcartFragment.class,
			WodeFragment.class };
	String[] tabTitles = { "所有商品", "最新揭晓", "首页", "购物车", "我的" };
	int[] tabIcons = { R.drawable.chat_shangpin_btn, R.drawable.chat_zuixin_btn, R.drawable.chat_shouye_btn, R.drawable.chat_qiangdan_btn,
			R.drawable.chat_wode_btn };
	/**
	 * Starting at 1 rather than 0 keeps the division by screenHeight in animateToCart from
	 * dividing by zero before the first window focus change sets the real sizes.
	 */
	public int screenHeight = 1;
	public int screenWidth = 1;
	public boolean tabsInitialized = false;
	public boolean cartFlyInProgress = false;
	private ViewGroup animLayer;
	private Toast exitToast;
	/**
	 * Static, so the double-back-to-exit state is shared by every instance; it is set on the first
	 * back press in dispatchKeyEvent.
	 */
	static boolean exitPending = false;
	/**
	 * Static flag read and reset by MoneyActivity.onResume; when it is false there, a prompt to
	 * finish the WeChat payment is shown.
	 */
	public static boolean payReturnPending = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// 初始化
		tabHost = getTabHost();
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		// 标签页
		for (int i = 0; i < tabIcons.length; i++) {
			// Tab ids are the index as a string, "0" to "4"; addTab gives id "3" the layout with
			// the count badge.
			addTab(new StringBuilder().append(i).toString(), tabTitles[i], tabIcons[i], tabClasses[i]);
		}
		if (tabHost != null) {
			// Index 2 opens on the third entry of the arrays, ShouyeFragment, instead of the first
			// tab.
			tabHost.setCurrentTab(2);
		}
		CartManager.mainActivity = this;
		// Needs cartBadge, which addTab sets only while building tab "3", so this call must stay
		// after the loop.
		refreshCartBadge();

		pushAgent = PushAgent.getInstance(MainActivity.this);
		pushAgent.enable();
		PushAgent.getInstance(this).onAppStart();
		BaseApplication mApplication = (BaseApplication) getApplication();
		pushAgent.setNotificationClickHandler(mApplication.clickHandler);
		pushAgent.setMergeNotificaiton(false);
		String deviceToken = UmengRegistrar.getRegistrationId(this);
		AppConfig.appVersionName = deviceToken;

		UpgradeManager.checkUpgrade(this);
		String loginString = SharedPrefsUtil.getString2(this, AppConfig.sharedPrefName, "login");
		try {
			Gson gson = new Gson();
			// If parsing throws, the exception is swallowed and UserSession.loginUser keeps
			// whatever it held before.
			UserSession.loginUser = gson.fromJson(loginString, LoginSuccess.class);
		} catch (Exception e) {

		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Re-read on every focus change; animateToCart uses these sizes to place the end point and
		// to time the flight.
		screenHeight = ScreenUtil.getScreenHeight(this);
		screenWidth = ScreenUtil.getScreenWidth(this);
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onResume() {
		if (AppConfig.debugMode) {
			tabHost.setCurrentTab(3);
		}
		// A pending goods id in AppConfig opens GoodsDetailActivity once; resetting it to -1
		// afterwards keeps later resumes from reopening it.
		if (AppConfig.defaultPosition != -1) {
			Intent intent = new Intent(getApplicationContext(), GoodsDetailActivity.class);
			intent.putExtra("gid", new StringBuilder().append(AppConfig.defaultPosition).toString());
			startActivityForResult(intent, 0);
			AppConfig.defaultPosition = -1;
		}
		super.onResume();
	}

	@SuppressLint("InflateParams")
	private void addTab(String tabid, String title, int drawableId, Class<?> viewClass) {
		// Only the cart tab uses the layout with the count badge, and its badge and icon views are
		// kept in fields for refreshCartBadge and animateToCart.
		if (tabid.equals("3")) {
			View itemView = LayoutInflater.from(this).inflate(R.layout.ic_tab_item_2, null);
			TextView textView = (TextView) itemView.findViewById(R.id.mainTabs_radio);
			cartBadge = (TextView) itemView.findViewById(R.id.tv_tabnub);
			cartIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
			textView.setText(title);
			cartIcon.setImageResource(drawableId);
			TabHost.TabSpec tabKnow = tabHost.newTabSpec(tabid).setContent(new Intent(this, viewClass));
			tabHost.addTab(tabKnow.setIndicator(itemView));
		} else {
			View itemView = LayoutInflater.from(this).inflate(R.layout.ic_tab_item_1, null);
			TextView textView = (TextView) itemView.findViewById(R.id.mainTabs_radio);
			ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_icon);
			textView.setText(title);
			imageView.setImageResource(drawableId);
			TabHost.TabSpec tabKnow = tabHost.newTabSpec(tabid).setContent(new Intent(this, viewClass));
			tabHost.addTab(tabKnow.setIndicator(itemView));
		}
	}

	public void setTabBarVisible(boolean flag) {
		// Clearing first stops any running hide animation, so showing the bar does not leave it
		// mid-animation.
		tabWidget.clearAnimation();
		if (flag) {
			tabWidget.setVisibility(View.VISIBLE);
		} else {
			Animation steup = AnimationUtils.loadAnimation(this, R.anim.pop_down_out);
			tabWidget.setAnimation(steup);
			tabWidget.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = true;
		// The first back press only shows the toast, sets exitPending and schedules
		// MainResetTimerTask to run after 2000 ms, returning true so the key is consumed; a second
		// press while exitPending is still set goes to the default handling.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			if (exitPending == false) {
				exitToast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
				exitToast.show();
				exitPending = true;
				new Timer().schedule(new MainResetTimerTask(MainActivity.this), 2000);
			} else {
				flag = super.dispatchKeyEvent(event);
			}
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}

	@Override
	protected void onStop() {
		// Guests are saved under the uid "nulluser"; the cart is stored as the ShopCarEntity's
		// toString text under the key "shopping".
		String uid = "nulluser";
		if (UserSession.isLoggedIn()) {
			uid = UserSession.loginUser.getUser_data().getUid();
		}
		ShopCarEntity shopCarModel = new ShopCarEntity("", uid, CartManager.cart);
		SharedPrefsUtil.saveString(this, AppConfig.sharedPrefName, "shopping", shopCarModel.toString());
		super.onStop();
	}

	public void switchToCartTab() {
		tabHost.setCurrentTab(3);
	}

	public void animateToCart(ImageView flyingView, View sourceView, int xOffset, int yOffset, int badgeXOffset) {
		int[] location = new int[2];
		sourceView.getLocationInWindow(location);
		// Reset previous
		animLayer = null;
		// Each call builds a new overlay on the decor view and puts the flying image in it.
		animLayer = createOverlayLayer();
		animLayer.addView(flyingView);
		// The offsets shift the start point from the source view's window position, e.g. a source
		// at (200, 900) with offsets 20 and 100 starts at (180, 800).
		location[0] -= xOffset;
		location[1] -= yOffset;
		final View view = placeView(animLayer, flyingView, location);
		// 动画结束的坐标
		int[] endLocation = new int[2];
		cartBadge.getLocationInWindow(endLocation);
		// Only the badge's Y is used; X is fixed at four fifths of the screen width, e.g. 864 on a
		// screen 1080 pixels wide.
		endLocation[0] = screenWidth * 4 / 5;
		// 计算位移
		int endX = 0 + endLocation[0] - location[0] - badgeXOffset;
		int endY = endLocation[1] - location[1];
		// X and Y move as separate linear translations inside one set, so both run for the same
		// time alongside the shrink to 30%.
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);
		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
		translateAnimationY.setInterpolator(new LinearInterpolator());
		translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationY.setFillAfter(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setRepeatCount(0);// 动画重复执行的次数
		scaleAnimation.setFillAfter(true);

		// 加入到动画集合
		android.view.animation.AnimationSet set = new android.view.animation.AnimationSet(false);
		// The set was constructed with false, so each child animation keeps its own
		// LinearInterpolator.
		set.setFillAfter(false);
		set.addAnimation(scaleAnimation);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);

		// 动画的执行时间
		int movedPx = 1 - endY / screenHeight;
		// movedPx comes from integer division: while endY is smaller than screenHeight, endY /
		// screenHeight is 0, so movedPx is 1 and the flight lasts 600 ms; e.g. endY 800 on a
		// screen 1920 pixels high gives 600 ms.
		set.setDuration(movedPx * 600);

		view.startAnimation(set);
		// ImageVisibilityAnimationListener is given the flying image view, which is the same view
		// being animated.
		set.setAnimationListener(new ImageVisibilityAnimationListener(this, flyingView));
	}

	/**
	 * Sizes the image to a 40 dp square and places it with left and top margins, which work
	 * because the overlay from createOverlayLayer is a LinearLayout; returns the same view it was
	 * given.
	 */
	private View placeView(ViewGroup group, View image, int[] position) {
		int x = position[0];
		int y = position[1];
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int _n = DensityUtil.dpToPx(this, 40);
		params.width = _n;
		params.height = _n;
		// 设置动画开始的位置
		params.leftMargin = x;
		params.topMargin = y;
		image.setLayoutParams(params);
		return image;
	}

	private ViewGroup createOverlayLayer() {
		// The overlay goes on the window's decor view so it spans the whole window, tab bar
		// included; it is full size with a transparent background and the id Integer.MAX_VALUE.
		ViewGroup decor = (ViewGroup) getWindow().getDecorView();
		// Create content view
		LinearLayout animLayout = new LinearLayout(this);
		android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(layoutParams);
		animLayout.setId(Integer.MAX_VALUE);
		animLayout.setBackgroundResource(android.R.color.transparent);// #00000000
		decor.addView(animLayout);
		return animLayout;
	}

	public void refreshCartBadge() {
		// Example: 150 items show "99+", 0 items hide the badge, and 7 items show "7".
		if (CartManager.cart.size() > 99) {
			cartBadge.setVisibility(View.VISIBLE);
			cartBadge.setText("99+");
		} else {
			if (CartManager.cart.size() == 0) {
				cartBadge.setVisibility(View.GONE);
			} else {
				cartBadge.setVisibility(View.VISIBLE);
				cartBadge.setText(new StringBuilder().append(CartManager.cart.size()).toString());
			}
		}

	}
}
