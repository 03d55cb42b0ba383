package com.fentenix;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;

import com.fentenix.loader.PayApi;
import com.melmevia.JobTest;

public class PayApiTest extends JobTest {

	final List<String> results = new ArrayList<String>();

	@Test
	public void initialisesAndPaysUnpaid() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		PayApi.init2(activity, 1, "app1");
		assertEquals(1, activity.getSharedPreferences("fentenix_config", Context.MODE_PRIVATE).getInt("mark_landscape", -1));
		PayApi.startPay(activity, "order=1&fee=100", (t, o, m) -> results.add(t + ":" + m), 4);
		idleUntil(() -> !results.isEmpty());
		System.out.println(results);
	}
}
