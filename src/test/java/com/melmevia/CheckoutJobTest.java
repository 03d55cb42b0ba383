package com.melmevia;

import static com.melmevia.CartJobTest.add;
import static com.melmevia.CartJobTest.goods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melmevia.constant.CartManager;
import com.melmevia.constant.UserSession;
import com.melmevia.model.HongbaoEntity;
import com.melmevia.model.ShopList;
import com.melmevia.model.ShoppingCar;
import com.regou123.R;

/** Jobs 30-32 (checkout) and JiesuanActivity's totals. */
public class CheckoutJobTest extends JobTest {

	static String iconToast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
	}

	/** Taps the dialog's 完成 button after checking its message. */
	static void confirmDialog(String message) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(message, ((TextView) d.findViewById(R.id.tv_msg)).getText().toString());
		d.findViewById(R.id.btn_positive).performClick();
	}

	/** Hands a started screen's result back to the screen that started it, as the system would. */
	static void handBack(Activity from, Intent started, Activity to) {
		shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/** The checkout screen as the cart starts it, for what the cart holds. */
	static ActivityController<JiesuanActivity> checkout(int allprice) {
		ActivityController<JiesuanActivity> c = Robolectric.buildActivity(JiesuanActivity.class, new Intent(
				RuntimeEnvironment.getApplication(), JiesuanActivity.class).putExtra("cartgoods",
						new ArrayList<ShoppingCar>(CartManager.cart)).putExtra("allprice", allprice)).setup();
		idleUntil(() -> c.get().hongbao != null && c.get().payTypeAdapter.getCount() == 3);
		return c;
	}

	static JiesuanActivity checkoutFromCart(ShoppingcartFragment cart) {
		click(cart, R.id.jiesuan_btn);
		idleUntil(() -> shadowOf(cart).peekNextStartedActivityForResult() != null);
		JiesuanActivity j = open(JiesuanActivity.class, shadowOf(cart).getNextStartedActivityForResult().intent);
		idleUntil(() -> j.hongbao != null && j.payTypeAdapter.getCount() == 3);
		return j;
	}

	/** A user with no balance and 50 points (less than 1 yuan) buys 3 places of 罗技. */
	static ActivityController<JiesuanActivity> threeYuanToPay(int payType) throws Exception {
		login("13800000005", "123456");
		ShopList a = goods("罗技");
		for (int i = 0; i < 3; i++)
			add(a);
		ActivityController<JiesuanActivity> c = checkout(3);
		JiesuanActivity j = c.get();
		assertEquals("3.0", text(j, R.id.tv_other));
		((ListView) j.findViewById(R.id.ls_jiesuanleikxing)).getChildAt(payType).performClick();
		click(j, R.id.btn_jiesuan_queren);
		return c;
	}

	static int left(String word) throws Exception {
		return Integer.parseInt(goods(word).getShenyurenshu());
	}

	@Test
	public void paysFromBalanceAndPoints() throws Exception {
		CartJobTest.startMain("13800000001");
		ShopList sold = goods("话费");
		add(goods("罗技"));
		add(goods("电饭煲"));
		add(sold);
		ActivityController<ShoppingcartFragment> c = CartJobTest.openCart();
		ShoppingcartFragment cart = c.get();
		JiesuanActivity j = checkoutFromCart(cart);
		assertEquals("12元", text(j, R.id.tx_zongxu));
		assertEquals("有可用红包", text(j, R.id.tx_hongbao));
		assertEquals("福分抵用（100福分=1元,优先扣除福分）", text(j, R.id.tx_fufenbilv));
		assertEquals("12元", text(j, R.id.tv_zfpeice));
		assertEquals("0.0", text(j, R.id.tv_other));
		CartJobTest.othersBuy("10006", sold.getId(), 999);
		click(j, R.id.btn_jiesuan_queren);
		idleUntil(j::isFinishing);
		assertEquals("支付失败！已经将扣除金额退还至您的账户中", iconToast());
		assertEquals(ShoppingcartFragment.refreshResultCode, shadowOf(j).getResultCode());

		c.pause();
		cart.onActivityResult(0, shadowOf(j).getResultCode(), shadowOf(j).getResultIntent());
		c.resume();
		idleUntil(() -> CartManager.cart.size() == 2);
		JiesuanActivity j2 = checkoutFromCart(cart);
		assertEquals("11元", text(j2, R.id.tx_zongxu));
		click(j2, R.id.btn_jiesuan_queren);
		idleUntil(j2::isFinishing);
		assertEquals("支付成功！", iconToast());
		assertEquals(ShoppingcartFragment.buyResultCode, shadowOf(j2).getResultCode());

		cart.onActivityResult(0, shadowOf(j2).getResultCode(), shadowOf(j2).getResultIntent());
		assertTrue(CartManager.cart.isEmpty());
		assertEquals(QiangbaojiluActivity.class.getName(), nextStarted().getComponent().getClassName());
		idleUntil(() -> "23005".equals(UserSession.loginUser.getUser_data().getScore()));
		assertEquals("268.00", UserSession.loginUser.getUser_data().getMoney());
	}

	@Test
	public void appliesRedPacket() throws Exception {
		login("13800000001", "123456");
		add(goods("罗技"));
		add(goods("电饭煲"));
		JiesuanActivity j = checkout(11).get();
		click(j, R.id.relative_hongbao);
		Intent started = shadowOf(j).getNextStartedActivityForResult().intent;
		HongbaoActivity h = open(HongbaoActivity.class, started);
		ListView list = ((PullToRefreshListView) h.findViewById(R.id.list_money)).getRefreshableView();
		idleUntil(() -> list.getChildCount() == 3);
		for (String name : new String[] { "周末红包", "新人红包" })
			for (int i = 1; i < 3; i++)
				if (name.equals(((HongbaoEntity) list.getItemAtPosition(i)).getName()))
					list.performItemClick(list.getChildAt(i), i, i);
		assertTrue(h.isFinishing());
		assertEquals("5", shadowOf(h).getResultIntent().getStringExtra("jine"));

		handBack(h, started, j);
		assertEquals("- ￥5", text(j, R.id.tx_hongbao));
		assertEquals("6元", text(j, R.id.tv_zfpeice));
		assertEquals("0.0", text(j, R.id.tv_other));
		click(j, R.id.btn_jiesuan_queren);
		idleUntil(j::isFinishing);
		assertEquals("支付成功！", iconToast());
		assertEquals("268.00", login("13800000001", "123456").getUser_data().getMoney());
		assertEquals("23505", UserSession.loginUser.getUser_data().getScore());
	}

	@Test
	public void offersNoRedPacketAboveTheTotal() throws Exception {
		login("13800000002", "123456");
		add(goods("罗技"));
		assertEquals("无可用红包", text(checkout(1).get(), R.id.tx_hongbao));
	}

	@Test
	public void paysRemainderByWebAlipay() throws Exception {
		int before = left("罗技");
		JiesuanActivity j = threeYuanToPay(0).get();
		idleUntil(() -> shadowOf(j).peekNextStartedActivityForResult() != null);
		Intent web = shadowOf(j).getNextStartedActivityForResult().intent;
		ApayWebActivity page = open(ApayWebActivity.class, web);
		assertTrue(web.getStringExtra("url").endsWith(TestServer.lastPayCode()));
		TestServer.setPaid(TestServer.lastPayCode());
		click(page, R.id.bt_back);
		handBack(page, web, j);
		confirmDialog("请在支付宝完成支付操作");
		idleUntil(j::isFinishing);
		assertEquals("支付成功！", iconToast());
		assertEquals(before - 3, left("罗技"));
		assertEquals("0.00", login("13800000005", "123456").getUser_data().getMoney());
	}

	@Test
	public void paysRemainderByWechat() throws Exception {
		ActivityController<JiesuanActivity> c = threeYuanToPay(1);
		JiesuanActivity j = c.get();
		idleUntil(() -> j.wxApi != null);
		c.pause().resume();
		confirmDialog("请在微信完成支付操作");
		awaitToast("尚未付款");
		assertFalse(j.isFinishing());

		Object firstReq = com.tencent.mm.sdk.openapi.WXAPIFactory.lastReq;
		click(j, R.id.btn_jiesuan_queren);
		idleUntil(() -> com.tencent.mm.sdk.openapi.WXAPIFactory.lastReq != firstReq);
		TestServer.setPaid(TestServer.lastPayCode());
		c.pause().resume();
		confirmDialog("请在微信完成支付操作");
		idleUntil(j::isFinishing);
		assertEquals("支付成功！", iconToast());
	}

	@Test
	public void paysRemainderAtCashier() throws Exception {
		JiesuanActivity j = threeYuanToPay(2).get();
		Intent started = nextStarted();
		assertEquals("3.0", started.getStringExtra("pri"));
		ShouyintaiActivity cashier = open(ShouyintaiActivity.class, started);
		click(cashier, R.id.bt_zhifu);
		idleUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
		assertEquals("支付异常！请稍候在试！或跟客服联系！", iconToast());
		assertTrue(TestServer.lastPayCode().startsWith("IA"));
		assertFalse(j.isFinishing());
	}

	@Test
	public void totalsFromBalancePointsAndRedPacket() {
		login("13800000002", "123456");
		JiesuanActivity j = checkout(200).get();
		click(j, R.id.relative_hongbao);
		Intent packets = shadowOf(j).getNextStartedActivityForResult().intent;
		String[][] steps = { { "", "128.0元", "72.0" }, { "fufen", "52.0元", "148.0" }, { "yue", "0.0元", "200.0" },
				{ "fufen", "76.0元", "124.0" }, { "20", "76.0元", "104.0" }, { "50", "76.0元", "74.0" },
				{ "yue", "128.0元", "22.0" }, { "100", "100元", "0.0" } };
		for (String[] s : steps) {
			if (s[0].equals("yue") || s[0].equals("fufen"))
				click(j, s[0].equals("yue") ? R.id.img_yue : R.id.img_fufen);
			else if (!s[0].isEmpty())
				shadowOf(j).receiveResult(packets, 0, new Intent().putExtra("jine", s[0]).putExtra("hbid", "1"));
			assertEquals(s[0], s[1], text(j, R.id.tv_zfpeice));
			assertEquals(s[0], s[2], text(j, R.id.tv_other));
		}
	}
}
