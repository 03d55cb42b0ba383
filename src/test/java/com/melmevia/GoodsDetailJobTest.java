package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.CartManager;
import com.melmevia.constant.UserSession;
import com.regou123.R;
import com.umeng.socialize.ShareAction;

/** Section D, jobs 14-20: one period of a goods item and what its screen leads to. */
public class GoodsDetailJobTest extends JobTest {

	/** Opens the detail screen as its callers do and waits for the period's answer. */
	static GoodsDetailActivity detail(Intent intent) {
		GoodsDetailActivity a = open(GoodsDetailActivity.class, intent);
		idleUntil(() -> a.goodsDetail != null || a.isFinishing());
		return a;
	}

	static GoodsDetailActivity detail(String gid) {
		return detail(new Intent().putExtra("gid", gid));
	}

	/** Scrolls the list to its end (or top), then a finger pulls it on by 350 px. */
	static void pull(PullToRefreshBase<?> v, boolean up) {
		ListView l = (ListView) v.getRefreshableView();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		for (int i = 0; i < 50 && l.canScrollVertically(up ? 1 : -1); i++)
			l.scrollListBy(up ? 300 : -300);
		long t = SystemClock.uptimeMillis();
		float y0 = up ? 400 : 50, y1 = up ? 50 : 400;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y1, 0));
	}

	/** The first view with this id among the list's shown rows. */
	static View inRow(ListView list, int id) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i).findViewById(id);
			if (v != null)
				return v;
		}
		return null;
	}

	@Test
	public void showsAPeriodOpenDrawnOrCountingDown() {
		login("13800000005", "123456");
		GoodsDetailActivity a = detail("1001");
		assertEquals("第1期", a.periodText.getText().toString());
		assertEquals(View.VISIBLE, a.ongoingLayout.getVisibility());
		assertEquals("1200", a.goinNumText.getText().toString());
		assertEquals("4799", a.synumText.getText().toString());
		assertTrue(a.tipText.getText().toString().matches("本期您参与了\\d+次,越多次数概率越大哦！"));
		assertEquals(View.VISIBLE, a.bannerView.getVisibility());

		UserSession.loginUser = null;
		a = detail("1011");
		assertEquals(View.VISIBLE, a.announcedLayout.getVisibility());
		assertEquals(View.GONE, a.ongoingLayout.getVisibility());
		assertEquals("热购达人", a.userNameText.getText().toString());
		assertTrue(a.luckyNumberText.getText().toString().matches("100000\\d\\d"));
		assertEquals("本期您还没有参与哦！", a.tipText.getText().toString());

		GoodsDetailActivity c = detail("1026");
		assertEquals(View.VISIBLE, c.countdownLayout.getVisibility());
		assertTrue(text(c, R.id.tv_downtime).matches("\\d\\d:\\d\\d:\\d\\d"));
		// the countdown ends: the same period is asked for again and still counts down on the server
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(145));
		idleUntil(() -> c.countdownTimer != null);
		assertFalse(c.isFinishing());
		assertEquals(View.VISIBLE, c.countdownLayout.getVisibility());

		GoodsDetailActivity bad = detail("999");
		assertTrue(bad.isFinishing());
		assertEquals("对不起！数据异常！稍后再试！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void typeIconAndProgressFollowThePeriod() {
		GoodsDetailActivity a = detail("1001");
		assertNull(a.typeIcon.getDrawable());
		assertEquals(80 * a.pageIndex / 100, a.goinIcon.getPaddingRight());
		assertEquals(R.drawable.timelimit10, shadowOf(detail("1008").typeIcon.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.tenyuanzone, shadowOf(detail("1005").typeIcon.getDrawable()).getCreatedFromResId());
		GoodsDetailActivity ten = detail("1014");
		assertEquals(R.drawable.tenyuanzone, shadowOf(ten.typeIcon.getDrawable()).getCreatedFromResId());
		assertEquals(70 * ten.pageIndex / 100, ten.goinIcon.getPaddingRight());
	}

	@Test
	public void pagesParticipantsAndShowsSomeonesCodes() {
		GoodsDetailActivity a = detail("1001");
		ListView list = a.historyList.getRefreshableView();
		assertEquals(10, a.historyAdapter.getCount());
		int shown = 10;
		while (!"已经加载全部数据！".equals(ShadowToast.getTextOfLatestToast())) {
			pull(a.historyList, true);
			int before = shown;
			idleUntil(() -> a.historyAdapter.getCount() > before
					|| "已经加载全部数据！".equals(ShadowToast.getTextOfLatestToast()));
			shown = a.historyAdapter.getCount();
		}
		assertEquals(18, shown);
		pull(a.historyList, false);
		idleUntil(() -> a.historyAdapter.getCount() == 10);
		list.setSelection(list.getHeaderViewsCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		inRow(list, R.id.re_more).performClick();
		assertTrue(a.cartDialog.isShowing());
		int n = Integer.parseInt(a.cartDialog.getNumView().getText().toString());
		assertEquals(n, a.cartAdapter.getCount());
		inRow(list, R.id.iv_usericon).performClick();
		Intent next = nextStarted();
		assertEquals(PersonalActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getStringExtra("uid").matches("1000\\d"));
	}

	@Test
	public void jumpsToAnotherPeriodOrToTheCurrentOne() {
		GoodsDetailActivity a = detail("1011");
		click(a, R.id.tv_nper);
		assertTrue(a.periodDialog.isShowing());
		assertEquals(4, a.periodGridAdapter.getCount());
		assertEquals("3", ((TextView) a.periodGridAdapter.getView(1, null, null).findViewById(R.id.tv_nearnum))
				.getText().toString());
		a.periodDialog.getGridView().performItemClick(null, 1, 0);
		Intent next = nextStarted();
		assertEquals("3", next.getStringExtra("near"));
		assertEquals(1, next.getIntExtra("type", 0));
		assertTrue(a.isFinishing());

		GoodsDetailActivity b = detail(next);
		assertEquals("第3期", b.periodText.getText().toString());
		assertEquals("1022", b.goodsDetail.getShop_detail().getId());
		assertEquals("已开奖", b.goodsDetail.getShop_detail().getFlag());
		click(b, R.id.btn_togo);
		GoodsDetailActivity c = detail(nextStarted());
		assertEquals("第4期", c.periodText.getText().toString());
		assertEquals("未开奖", c.goodsDetail.getShop_detail().getFlag());
	}

	@Test
	public void addsToCartOrJoinsNowFromTheDetail() {
		GoodsDetailActivity drawn = detail("1011");
		click(drawn, R.id.tv_immtocar);
		assertEquals("人数已满！请选择其他商品或者等待下一期！", ShadowToast.getTextOfLatestToast());
		assertTrue(CartManager.cart.isEmpty());

		GoodsDetailActivity a = detail("1001");
		click(a, R.id.tv_addcar);
		click(a, R.id.tv_addcar);
		assertEquals(1, CartManager.cart.size());
		assertEquals("2", CartManager.cart.get(0).getNum());
		assertEquals("1", text(a, R.id.tv_carnub));
		login("13800000001", "123456");
		GoodsDetailActivity b = detail("1014");
		click(b, R.id.tv_immtocar);
		idleUntil(b::isFinishing);
		assertEquals("1014", CartManager.cart.get(1).getId());
		assertEquals("10", CartManager.cart.get(1).getNum());
		assertEquals(AppConfig.requestCode, shadowOf(b).getResultCode());
		assertTrue(AppConfig.debugMode);
		assertTrue(a.isFinishing());

		AppConfig.debugMode = false;
		GoodsDetailActivity c = detail("1001");
		assertEquals("2", text(c, R.id.tv_carnub));
		click(c, R.id.toaddcar);
		assertTrue(AppConfig.debugMode);
		assertTrue(c.isFinishing());
	}

	@Test
	public void limitedItemRefusesPastTheLimit() {
		login("13800000005", "123456");
		GoodsDetailActivity a = detail("1007");
		click(a, R.id.tv_addcar);
		awaitToast("该商品您已超过购买上限");
		assertTrue(CartManager.cart.isEmpty());
	}

	@Test
	public void showsHowTheWinningNumberWasCalculated() {
		GoodsDetailActivity a = detail("1012");
		a.findViewById(R.id.textView8).performClick();
		Intent next = nextStarted();
		assertEquals("1012", next.getStringExtra("gid"));
		JisuanjieguoActivity j = open(JisuanjieguoActivity.class, next);
		idleUntil(() -> j.recordAdapter.getCount() > 0);
		assertEquals(a.luckyNumberText.getText().toString(), j.luckyCodeText.getText().toString());
		assertEquals("50", j.totalPeopleText.getText().toString());
		int quyu = Integer.parseInt(j.areaText.getText().toString());
		assertEquals(Long.parseLong(j.countdownText.getText().toString()) % 50, quyu);
		assertEquals(6, j.recordAdapter.getCount());
		click(j, R.id.re_checkjilu);
		assertEquals(j.recordAdapter.getItems().size(), j.recordAdapter.getCount());
		click(j, R.id.re_checkjilu);
		assertEquals(6, j.recordAdapter.getCount());

		open(JisuanjieguoActivity.class, new Intent().putExtra("gid", "1001"));
		awaitToast("获取失败!");
	}

	@Test
	public void readsThePictureAndTextDetails() {
		GoodsDetailActivity a = detail("1001");
		a.findViewById(R.id.more_picture).performClick();
		Intent next = nextStarted();
		assertEquals("1001", next.getStringExtra("gid"));
		Picturedetails p = open(Picturedetails.class, next);
		idleUntil(() -> p.adapter.getCount() == 2);
		ListView list = (ListView) p.findViewById(R.id.list_picture);
		assertEquals(View.VISIBLE, list.getVisibility());

		Picturedetails none = open(Picturedetails.class, new Intent().putExtra("gid", "999"));
		awaitToast("对不起！数据异常！稍后再试！");
		assertEquals(0, none.adapter.getCount());
	}

	@Test
	public void sharesAGoodsItem() {
		GoodsDetailActivity a = detail("1001");
		click(a, R.id.img_fenxiang);
		Intent next = nextStarted();
		ShangpinShareActivity s = open(ShangpinShareActivity.class, next);
		click(s, R.id.weixinhaoyou);
		awaitToast(" 分享取消了");
		assertEquals("苹果 iPhone 15 128G", ShareAction.last.title);
		assertEquals("http://app.shop.example/goods/1001.html", ShareAction.last.targetUrl);
		assertEquals(a.goodsDetail.getShop_detail().getThumb(), ShareAction.last.media.url);
		ShareAction.setShareResult(true);
		try {
			click(s, R.id.qqkongjian);
			awaitToast(" 分享成功了");
		} finally {
			ShareAction.setShareResult(false);
		}
		ShangpinShareActivity bare = open(ShangpinShareActivity.class, null);
		click(bare, R.id.duanxinzhuanfa);
		assertEquals(R.drawable.zhijiao_launcher, ShareAction.last.media.resId);
		click(bare, R.id.btn_cancel);
		assertTrue(bare.isFinishing());
	}
}
