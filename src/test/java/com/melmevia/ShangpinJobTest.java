package com.melmevia;

import static com.melmevia.HomeJobTest.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melmevia.adater.GoodsListAdapter;
import com.melmevia.constant.CartManager;
import com.melmevia.fragment.JinduFragment;
import com.melmevia.model.ShopList;
import com.regou123.R;

public class ShangpinJobTest extends JobTest {

	@SuppressWarnings("unchecked")
	static PullToRefreshBase<ListView> ptr(ShangpinFragment s, int page) {
		return (PullToRefreshBase<ListView>) s.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.prlv_goods + ":"
				+ page).getView().findViewById(R.id.list_money);
	}

	static GoodsListAdapter page(ShangpinFragment s, int page) {
		return (GoodsListAdapter) ((HeaderViewListAdapter) ptr(s, page).getRefreshableView().getAdapter())
				.getWrappedAdapter();
	}

	static String title(ShangpinFragment s, int page, int pos) {
		return ((ShopList) page(s, page).getItem(pos)).getTitle();
	}

	/** The tab with its four sort pages, the server's 7 categories and its 7 hot words loaded. */
	static ShangpinFragment shangpin() {
		ShangpinFragment s = tab(ShangpinFragment.class);
		idleUntil(() -> all(s, 10) && ((ViewGroup) s.findViewById(R.id.flowlayout)).getChildCount() == 7
				&& ((GridView) s.findViewById(R.id.gv_classification)).getAdapter().getCount() == 7);
		return s;
	}

	/** Whether each of the four sort pages lists n goods. */
	static boolean all(ShangpinFragment s, int n) {
		for (int i = 0; i < 4; i++)
			if (page(s, i).getCount() != n)
				return false;
		return true;
	}

	/** Scrolls the page's list to its end and pulls it up. */
	static void pullUp(ShangpinFragment s, int page) {
		ListView l = ptr(s, page).getRefreshableView();
		l.setSelection(l.getCount() - 1);
		idleFor(100);
		pull(ptr(s, page), -200);
	}

	/** The cart icon of a row of the progress page (scrolled into view). */
	static View cartIcon(ShangpinFragment s, int pos) {
		ListView l = ptr(s, 0).getRefreshableView();
		l.setSelection(pos + 1);
		idleFor(100);
		return l.getChildAt(pos + 1 - l.getFirstVisiblePosition()).findViewById(R.id.gouwuche);
	}

	@Test
	public void browsesAllGoodsBySortWithPaging() throws Exception {
		ShangpinFragment s = shangpin();
		assertEquals("AirPods Pro 第二代", title(s, 0, 0));
		assertEquals("小米平板6 11英寸 8+128G", title(s, 1, 0));
		assertEquals("京东E卡 50元", title(s, 2, 0));
		assertEquals("华为 Mate 60 Pro 12+512G", title(s, 3, 0));
		click(s, R.id.tv_suoxurenci);
		assertTrue(s.findViewById(R.id.tv_suoxurenci).isSelected());
		click(s, R.id.tv_jindu);
		assertFalse(s.findViewById(R.id.tv_suoxurenci).isSelected());
		assertTrue(s.findViewById(R.id.tv_jindu).isSelected());
		ListView l = ptr(s, 0).getRefreshableView();
		int k = 0;
		while (l.getChildAt(k).findViewById(R.id.tv_goodsname) == null)
			k++;
		l.performItemClick(l.getChildAt(k), l.getPositionForView(l.getChildAt(k)), 0);
		Intent i = nextStarted();
		assertEquals(GoodsDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("1010", i.getStringExtra("gid"));

		pullUp(s, 0);
		idleUntil(() -> page(s, 0).getCount() == 12);
		assertEquals("京东E卡 50元", title(s, 0, 11));
		idleFor(1000);
		pullUp(s, 0);
		awaitToast("已经加载全部数据！");
		assertEquals(12, page(s, 0).getCount());
		// The empty page is the one asked for again, so goods added later are not skipped.
		Field pageNo = JinduFragment.class.getDeclaredField("pageNo");
		pageNo.setAccessible(true);
		assertEquals(2, pageNo.getInt(s.getSupportFragmentManager().findFragmentByTag("android:switcher:"
				+ R.id.prlv_goods + ":0")));
	}

	@Test
	public void aFailedPageIsAskedForAgain() throws Exception {
		ShangpinFragment s = shangpin();
		breakNetwork(false);
		pullUp(s, 0);
		Field refreshing = PullToRefreshBase.class.getDeclaredField("refreshing");
		refreshing.setAccessible(true);
		idleUntil(() -> {
			idleFor(100);
			try {
				return !refreshing.getBoolean(ptr(s, 0));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		});
		restoreNetwork();
		pullUp(s, 0);
		idleUntil(() -> page(s, 0).getCount() == 12);
	}

	static void swipe(View v, int dy) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, v.getHeight() - 80, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, v.getHeight() - 80 + dy, 0));
	}

	@Test
	public void browsesGoodsByCategory() {
		ShangpinFragment s = shangpin();
		pullUp(s, 0);
		pullUp(s, 3);
		idleUntil(() -> page(s, 0).getCount() == 12 && page(s, 3).getCount() == 12);
		GridView grid = (GridView) s.findViewById(R.id.gv_classification);
		View panel = s.findViewById(R.id.rl_classificationlist);
		click(s, R.id.ll_onclassificationlist);
		idleFor(100);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, main.tabHost.getTabWidget().getVisibility());
		swipe(panel, 30);
		assertEquals(View.VISIBLE, panel.getVisibility());
		swipe(panel, 60);
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.VISIBLE, main.tabHost.getTabWidget().getVisibility());

		click(s, R.id.ll_onclassificationlist);
		grid.performItemClick(null, 1, 1);
		assertEquals("电脑办公", text(s, R.id.tx_shangpin_title));
		assertEquals(View.GONE, panel.getVisibility());
		idleUntil(() -> all(s, 2));
		assertEquals("小米平板6 11英寸 8+128G", title(s, 0, 0));
		assertEquals("罗技 MK275 无线键鼠套装", title(s, 0, 1));
		click(s, R.id.tv_all);
		assertEquals("商品分类", text(s, R.id.tx_shangpin_title));
		idleUntil(() -> all(s, 10));
	}

	@Test
	public void searchesGoodsByKeywordOrHotWord() {
		ShangpinFragment s = shangpin();
		ViewGroup tags = (ViewGroup) s.findViewById(R.id.flowlayout);
		click(s, R.id.fenlei_search);
		assertEquals(View.VISIBLE, s.findViewById(R.id.rl_flowlayout).getVisibility());
		assertEquals(View.GONE, s.findViewById(R.id.rl_goodslists).getVisibility());
		click(s, R.id.iv_search);
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

		type(s, R.id.fenlei_search, "华为");
		click(s, R.id.iv_search);
		assertEquals(View.VISIBLE, s.findViewById(R.id.rl_goodslists).getVisibility());
		idleUntil(() -> all(s, 1));
		assertEquals("华为 Mate 60 Pro 12+512G", title(s, 2, 0));

		click(s, R.id.fenlei_search);
		for (int i = 0; i < tags.getChildCount(); i++)
			if ("充值卡".equals(((TextView) tags.getChildAt(i)).getText().toString()))
				tags.getChildAt(i).performClick();
		assertEquals("充值卡", text(s, R.id.fenlei_search));
		idleUntil(() -> all(s, 1) && title(s, 3, 0).startsWith("中国移动话费充值卡"));

		click(s, R.id.fenlei_search);
		type(s, R.id.fenlei_search, "没有的东西");
		int toasts = ShadowToast.shownToastCount();
		click(s, R.id.iv_search);
		idleUntil(() -> ShadowToast.shownToastCount() == toasts + 4);
		assertEquals("亲！暂无数据！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, page(s, 0).getCount());
	}

	@Test
	public void addsGoodsToTheCartFromTheList() {
		ShangpinFragment s = shangpin();
		cartIcon(s, 0).performClick();
		View midea = cartIcon(s, 5);
		midea.performClick();
		assertEquals(2, CartManager.cart.size());
		assertEquals("美的 4L 智能电饭煲", CartManager.cart.get(1).getTitle());
		assertEquals("2", badge());
		for (int i = 1; i < 28; i++)
			midea.performClick();
		assertEquals("280", CartManager.cart.get(1).getNum());
		midea.performClick();
		assertEquals("人数已经达到上限！", ShadowToast.getTextOfLatestToast());
		assertEquals("280", CartManager.cart.get(1).getNum());

		login("13800000001", "123456");
		cartIcon(s, 2).performClick();
		idleUntil(() -> CartManager.cart.size() == 3);
		assertEquals("1024", CartManager.cart.get(2).getId());
		assertEquals("3", badge());
	}
}
