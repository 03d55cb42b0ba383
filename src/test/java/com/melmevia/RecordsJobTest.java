package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melmevia.constant.UserSession;
import com.melmevia.model.QiShuEntity;
import com.melmevia.model.Redata;
import com.regou123.R;

public class RecordsJobTest extends JobTest {

	/** Opens the Me tab (with the session's user, if any) and taps one of its items; returns the started Intent. */
	static Intent wode(int id, Class<?> expected) {
		WodeFragment w = open(WodeFragment.class, null);
		idleUntil(() -> !UserSession.isLoggedIn() || w.loggedInPanel.getVisibility() == View.VISIBLE);
		click(w, id);
		Intent i = nextStarted();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}

	static String iconToast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
	}

	/** The list inside a pull-to-refresh view, laid out tall enough to hold its rows. */
	static ListView list(android.app.Activity a, int id) {
		return laidOut((ListView) ((PullToRefreshBase<?>) a.findViewById(id)).getRefreshableView());
	}

	static ListView laidOut(ListView l) {
		l.measure(0, 0);
		l.layout(0, 0, 480, 8000);
		return l;
	}

	static void pullUp(android.app.Activity a, int id) {
		pullUp(list(a, id));
	}

	/** Drags the list's end up by 350 px (a pull-up) with touch events. */
	static void pullUp(ListView l) {
		View f = (View) laidOut(l).getParent();
		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][] { { 0, 400 }, { 2, 200 }, { 2, 100 }, { 1, 50 } })
			f.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
	}

	/** Rows, their views and items of a list, past its header rows. */
	static int rows(ListView l) {
		return l.getCount() - l.getHeaderViewsCount();
	}

	static View row(ListView l, int pos) {
		return l.getChildAt(pos + l.getHeaderViewsCount() - l.getFirstVisiblePosition());
	}

	static Object item(ListView l, int pos) {
		return l.getItemAtPosition(pos + l.getHeaderViewsCount());
	}

	static String rowText(ListView l, int pos, int id) {
		return ((TextView) row(l, pos).findViewById(id)).getText().toString();
	}

	@Test
	public void signsInDailyForPoints() {
		login("13800000001", "123456");
		Intent i = wode(R.id.main_qiandao, QiandaoActivity.class);
		assertEquals("10001", i.getStringExtra("uid"));
		QiandaoActivity a = open(QiandaoActivity.class, i);
		idleUntil(() -> text(a, R.id.tx_qdfufen).length() > 0);
		assertEquals("每次签到可获得10福分", text(a, R.id.tx_qdfufen));
		assertEquals("(100福分=1元)", text(a, R.id.tx_fufenrate));
		assertTrue(a.signButton.isEnabled());
		int score = Integer.parseInt(UserSession.loginUser.getUser_data().getScore());
		click(a, R.id.bt_qiandao);
		idleUntil(() -> !a.signButton.isEnabled());
		assertEquals("签到成功！", iconToast());
		assertEquals("已签到", a.signButton.getText().toString());
		assertEquals("1", text(a, R.id.tx_qiandaoban));
		assertEquals(score + 10 + "", UserSession.loginUser.getUser_data().getScore());

		QiandaoActivity again = open(QiandaoActivity.class, i);
		idleUntil(() -> !again.signButton.isEnabled());
		assertEquals(View.VISIBLE, again.signedTodayText.getVisibility());
	}

	@Test
	public void showsMyRecordsAndCodes() throws Exception {
		login("13800000001", "123456");
		QiangbaojiluActivity a = open(QiangbaojiluActivity.class, wode(R.id.more_jilu, QiangbaojiluActivity.class));
		idleUntil(() -> rows(list(a, R.id.list_quanbu)) == 10);
		ListView all = list(a, R.id.list_quanbu);
		assertEquals("揭晓时间：", rowText(all, 0, R.id.tx_titletime));
		assertEquals("Lucky_Q", rowText(all, 0, R.id.tx_username));
		assertEquals("购买时间：", rowText(all, 1, R.id.tx_titletime));
		assertEquals(View.GONE, row(all, 1).findViewById(R.id.ll_huojiangzhe).getVisibility());

		row(all, 0).findViewById(R.id.ll_qishu).performClick();
		assertTrue(a.dialogHelper.isShowing());
		assertEquals(rowText(all, 0, R.id.tx_personnum), a.dialogHelper.getNumView().getText().toString());
		int codes = 0;
		for (QiShuEntity q : a.qiShuList)
			for (String c : new String[] { q.getStr1(), q.getStr2(), q.getStr3() })
				codes += c.matches("1\\d{7}") ? 1 : 0;
		assertEquals(rowText(all, 0, R.id.tx_personnum), codes + "");
		a.dialogHelper.getFinishView().performClick();
		assertFalse(a.dialogHelper.isShowing());

		row(all, 1).findViewById(R.id.img_uphoto).performClick();
		Intent detail = nextStarted();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(((Redata) item(all, 1)).getShopid(), detail.getStringExtra("gid"));

		HomeJobTest.breakNetwork(false);
		pullUp(a, R.id.list_quanbu);
		awaitToast("网络连接失败！请检查您的网络！");
		HomeJobTest.restoreNetwork();
		pullUp(a, R.id.list_quanbu);
		idleUntil(() -> rows(list(a, R.id.list_quanbu)) > 10);
		int n = rows(all);
		pullUp(a, R.id.list_quanbu);
		awaitToast("已经加载全部数据！");
		assertEquals(n, rows(all));

		ListView going = list(a, R.id.list_zhengzaijinxing);
		assertTrue(rows(going) > 0);
		click(a, R.id.tx_yijingjiexiao);
		idleUntil(() -> rows(list(a, R.id.list_yijingjiexiao)) > 0);
		for (ListView l : new ListView[] { going, list(a, R.id.list_yijingjiexiao) })
			for (int k = 0; k < rows(l); k++)
				assertEquals(l == going, !"已揭晓".equals(((Redata) item(l, k)).getOpen_status()));
	}
}
