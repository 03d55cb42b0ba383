package com.melmevia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.melmevia.api.RequestManager;
import com.melmevia.base.BaseApplication;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.CartManager;
import com.melmevia.constant.UserSession;
import com.melmevia.model.LoginSuccess;
import com.melmevia.util.DensityUtil;

/**
 * Base of the jobs' tests: the backend stand-in is started and reset before each test, the app's
 * static state is cleared, and the main looper is idled while Volley's threads talk to the server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

	@Before
	public void resetApp() throws Exception {
		TestServer.reset();
		Field instance = RequestManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The last test's requests still in flight must not answer into this one.
		if (instance.get(null) != null) {
			RequestQueue queue = ((RequestManager) instance.get(null)).getRequestQueue();
			queue.cancelAll(request -> true);
			queue.stop();
		}
		instance.set(null, null);
		RequestManager.getInstance(RuntimeEnvironment.getApplication());
		UserSession.loginUser = null;
		UserSession.registerUser = null;
		CartManager.cart.clear();
		CartManager.mainActivity = null;
		AppConfig.debugMode = false;
		AppConfig.defaultPosition = -1;
		BaseApplication.activities.clear();
		BaseApplication.detailActivities.clear();
		BaseApplication.activityStack.clear();
	}

	/** Idles the main looper until the condition holds (30 s at most). */
	protected static void idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("condition not met in time");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Idles the main looper until a toast with this text is shown. */
	protected static void awaitToast(String text) {
		idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
		if (intent == null)
			intent = new Intent();
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The next activity the app started, or null. */
	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Logs a seeded user in against the server, as LoginActivity would, and keeps the session. */
	protected static LoginSuccess login(String mobile, String password) {
		try {
			String time = String.valueOf(System.currentTimeMillis());
			String body = "time=" + time + "&uid=" + mobile + "&sign="
					+ DensityUtil.hash(time + DensityUtil.hash(password) + mobile) + "&device_token=";
			HttpURLConnection c = (HttpURLConnection) new URL("http://api.shop.example/User/Login/").openConnection();
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
			try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
				UserSession.loginUser = new Gson().fromJson(s.next(), LoginSuccess.class);
			}
			return UserSession.loginUser;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}
}
