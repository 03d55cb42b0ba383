package com.melmevia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;

import com.regou123.R;

public class CartJobTest extends JobTest {

	@Test
	public void explore() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		login("13800000001", "123456");
		ActivityController<ShoppingcartFragment> c = Robolectric.buildActivity(ShoppingcartFragment.class, new Intent());
		shadowOf(c.get()).setParent(main);
		c.setup();
		System.out.println("ok " + c.get().mainActivity);
	}
}
