package com.melmevia;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * The start: the backend stand-in in-process, then the app as a person opens it (splash, the guide,
 * the tab shell, the home tab as the TabHost would start it). Each screen's visible text is printed and a
 * PNG of it written to target/screens/. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		System.out.println("backend stand-in on port " + TestServer.start());
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		show(welcome, "1-welcome");
		Intent next;
		while ((next = shadowOf(welcome).getNextStartedActivity()) == null)
			idle(100);
		// The first launch shows the guide; its 跳过 opens the shop.
		Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		idle(200);
		show(guide, "2-guide");
		guide.findViewById(com.regou123.R.id.tiaoguo_btn).performClick();
		next = shadowOf(guide).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// The host's TabHost keeps the tabs apart from the window: put the tab bar and the home tab's
		// window into MainActivity's layout as the TabHost would.
		TabHost host = main.tabHost;
		TabWidget bar = (TabWidget) main.findViewById(android.R.id.tabs);
		for (int i = 0; i < 5; i++) {
			View indicator = shadowOf(shadowOf(host).getSpecByTag("" + i)).getIndicatorAsView();
			host.removeView(indicator);
			bar.addView(indicator, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		bar.setCurrentTab(host.getCurrentTab());
		Intent tab = shadowOf(shadowOf(host).getSpecByTag("" + host.getCurrentTab())).getContentAsIntent();
		ShouyeFragment home = Robolectric.buildActivity(ShouyeFragment.class, tab).create().start().postCreate(null)
				.resume().get();
		((ViewGroup) main.findViewById(android.R.id.tabcontent)).addView(home.getWindow().getDecorView());
		for (int i = 0; i < 150 && home.promptList == null; i++)
			idle(100);
		idle(2000);
		show(main, "3-main-home");
	}

	static void idle(long ms) throws InterruptedException {
		for (long t = 0; t < ms; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
	}

	static void show(Activity a, String name) throws Exception {
		View root = a.getWindow().getDecorView();
		StringBuilder b = new StringBuilder();
		texts(root, b);
		System.out.println("== " + a.getClass().getSimpleName() + ":" + b);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void texts(View v, StringBuilder b) {
		if (!v.isShown())
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			b.append(" | ").append(((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), b);
	}
}
