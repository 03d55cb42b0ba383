package com.melmevia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.content.Intent;

import com.regou123.R;

public class GoodsDetailJobTest extends JobTest {

	@Test
	public void explore() {
		GoodsDetailActivity a = open(GoodsDetailActivity.class, new Intent().putExtra("gid", "1001"));
		idleUntil(() -> a.goodsDetail != null);
		System.out.println("flag " + a.goodsDetail.getShop_detail().getFlag() + " " + text(a, R.id.tv_nper));
		System.out.println(a.tipText.getText() + " | " + a.describeText.getText() + " " + a.historyAdapter.getCount());
	}
}
