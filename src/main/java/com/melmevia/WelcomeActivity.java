/*
 * Splash screen that either closes at once or shows a fullscreen layout and then routes the user
 * on. A worker thread reads a first-run flag from private preferences and, after a fixed delay,
 * posts a message to the handler: the guide code on the first run (the flag is then stored as
 * false) and the main code otherwise. openMain and openGuide each start their screen and finish
 * this one. submitCartItems stores the given cart in CartManager.cart and sends its ids to the
 * server with the user's uid when logged in.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.regou123.R;
import com.testin.agent.TestinAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.CartManager;
import com.melmevia.constant.UserSession;
import com.melmevia.model.ShopCarEntity;
import com.melmevia.util.StringResponseListener;

/**
 * 程序启动界面
 */
public class WelcomeActivity extends BaseActivity{

	/**
	 * Written by the worker thread from the stored flag; a missing flag reads as true, meaning
	 * first run.
	 */
	private boolean firstRun = false;
	/**
	 * Delay in milliseconds, 3 seconds, before either routing message is delivered.
	 */
	private static final int SPLASH_DELAY_MS = 3000;

	/**
	 * What codes 0 and 1 trigger is decided by WelcomeMessageHandler.
	 */
	private static final int MSG_MAIN = 1;
	private static final int MSG_GUIDE = 0;
	@SuppressLint("HandlerLeak")
	private Handler handler = new WelcomeMessageHandler(this);

	StringResponseListener shopCarCallback = new WelcomeGoodsCarListener(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_ACTIVITY_BROUGHT_TO_FRONT is set when an existing task is brought forward, for
		// example from the launcher icon, so the splash closes instead of running a second time
		// over the live app.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		}else{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.activity_welcome);
			init();
			LaunchCheckTask checkTask = new LaunchCheckTask();
			// The preference read runs off the UI thread; only the delayed message reaches the
			// handler.
			new Thread(checkTask).start();
			TestinAgent.init(this, "", "");
			PushAgent.getInstance(this).enable();
			UmengRegistrar.getRegistrationId(this);
		}
	}

	/**
	 * 启动检测线程
	 */
	class LaunchCheckTask implements Runnable {
		public void run() {
			SharedPreferences prefs = getSharedPreferences("", MODE_PRIVATE);
			firstRun = prefs.getBoolean("", true);
			if (!firstRun) {
				handler.sendEmptyMessageDelayed(MSG_MAIN, SPLASH_DELAY_MS);
			} else {
				// The delayed message is queued before the flag is cleared; commit writes
				// synchronously, which is acceptable on this worker thread, so the next launch
				// takes the main branch.
				handler.sendEmptyMessageDelayed(MSG_GUIDE, SPLASH_DELAY_MS);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("", false);
				editor.commit();
			}
		}
	}

	final void openMain() {
		startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
		finish();
	}

	final void openGuide() {
		startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		startBackgroundLoad();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	
	/**
	 * Each call starts a new thread running WelcomeShopCarTask.
	 */
	public void startBackgroundLoad() {
		new Thread(new WelcomeShopCarTask(this)).start();
	}

	/**
	 * Joins the cart ids with commas and no trailing comma, e.g. ids 5, 9, 12 give "5,9,12"; an
	 * empty cart gives an empty string, which is still sent.
	 */
	void submitCartItems(ShopCarEntity loginShopCar) {
		CartManager.cart = loginShopCar.getAdd_data();
		String str = "";
		for (int i = 0; i < CartManager.cart.size(); i++) {
			str = str + CartManager.cart.get(i).getId();
			if (i != CartManager.cart.size() - 1) {
				str = str + ",";
			}
		}
		if (UserSession.isLoggedIn()) {
			ApiClient.refreshCart(this, str, UserSession.loginUser.getUser_data().getUid(), shopCarCallback);
		} else {
			ApiClient.refreshCart(this, str, "", shopCarCallback);
		}
	}


}
