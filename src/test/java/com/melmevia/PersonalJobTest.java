package com.melmevia;

import static com.melmevia.GoodsDetailJobTest.inRow;
import static com.melmevia.GoodsDetailJobTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.CartManager;
import com.melmevia.model.Redata;
import com.regou123.R;

/** Section D, jobs 25-26: another user's page with its three tabs, and "join too". */
public class PersonalJobTest extends JobTest {

	/** The list of the pager's tab i, once its first page has come. */
	static ListView tabList(PersonalActivity p, int i) {
		Fragment[] f = new Fragment[1];
		ListView[] l = new ListView[1];
		idleUntil(() -> (f[0] = p.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_personal
				+ ":" + i)) != null && f[0].getView() != null && (l[0] = ((PullToRefreshListView) f[0].getView()
						.findViewById(R.id.lv_rob)).getRefreshableView()).getCount() > 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return l[0];
	}

	static PullToRefreshListView pullView(ListView l) {
		return (PullToRefreshListView) l.getParent();
	}

	static PersonalActivity page(String uid) {
		PersonalActivity p = open(PersonalActivity.class, new Intent().putExtra("uid", uid));
		idleUntil(() -> p.titleText.getText().length() > 0);
		return p;
	}

	@Test
	public void viewsAnotherUsersPageAndTabs() {
		PersonalActivity p = page("10001");
		assertEquals("幸运星", p.titleText.getText().toString());
		assertEquals("热购中将", p.levelText.getText().toString());
		assertEquals("好运常在", p.rankText.getText().toString());
		assertEquals(R.drawable.vip_icon3, shadowOf(p.levelImage.getDrawable()).getCreatedFromResId());
		ListView list = tabList(p, 0);
		assertEquals(11, list.getCount());
		pull(pullView(list), true);
		idleUntil(() -> list.getCount() > 11);
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent next = nextStarted();
		assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(((Redata) list.getItemAtPosition(1)).getShopid(), next.getStringExtra("gid"));

		click(p, R.id.tv_getgoods);
		assertTrue(p.tabs[1].isSelected());
		assertEquals(View.VISIBLE, p.tabIndicators[1].getVisibility());
		ListView won = tabList(p, 1);
		assertEquals(3, won.getCount());
		assertTrue(((TextView) inRow(won, R.id.tx_jiexiaotime)).getText().toString().matches("\\d{4}-.+:\\d\\d"));
		click(p, R.id.tv_basksingle);
		ListView posts = tabList(p, 2);
		assertEquals("键鼠套装很好用", ((TextView) inRow(posts, R.id.tv_title)).getText().toString());
		posts.performItemClick(posts.getChildAt(1), 1, 1);
		assertEquals("1039", nextStarted().getStringExtra("sid"));

		open(PersonalActivity.class, new Intent().putExtra("uid", "99999"));
		awaitToast("用户不存在");
	}

	@Test
	public void joinsTooFromTheirRecords() {
		PersonalActivity p = page("10005");
		ListView list = tabList(p, 0);
		assertEquals("0", ((Redata) list.getItemAtPosition(1)).getShenyurenshu());
		inRow(list, R.id.btn_genmai).performClick();
		assertEquals("人数已满！请选择其他商品或者等待下一期！", ShadowToast.getTextOfLatestToast());
		assertTrue(CartManager.cart.isEmpty());
		assertTrue(p.isFinishing());

		ListView again = tabList(page("10005"), 0);
		int i = 1;
		while (((Redata) again.getItemAtPosition(i)).getShenyurenshu().equals("0"))
			i++;
		Redata open = (Redata) again.getItemAtPosition(i);
		again.setSelection(i);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		again.getChildAt(i - again.getFirstVisiblePosition()).findViewById(R.id.btn_genmai).performClick();
		assertEquals(1, CartManager.cart.size());
		assertEquals(open.getShopid(), CartManager.cart.get(0).getId());
		assertEquals(open.getShenyurenshu(), CartManager.cart.get(0).getShenyurenshu());
		assertTrue(AppConfig.debugMode);
	}
}
