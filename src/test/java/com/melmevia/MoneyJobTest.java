package com.melmevia;

import static com.melmevia.CheckoutJobTest.confirmDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.ListView;

import com.regou123.R;

/** Job 33 (top up the balance) and job 72 (the cashier), on a phone-sized screen. */
@Config(qualifiers = "w360dp-h800dp")
public class MoneyJobTest extends JobTest {

	static ActivityController<MoneyActivity> recharge(int payType) {
		login("13800000005", "123456");
		ActivityController<MoneyActivity> c = Robolectric.buildActivity(MoneyActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MoneyActivity.class)).setup();
		MoneyActivity m = c.get();
		idleUntil(() -> m.payTypeAdapter.getCount() == 3);
		((ListView) m.findViewById(R.id.ls_zhifuleikxing)).getChildAt(payType).performClick();
		return c;
	}

	@Test
	public void topsUpByWebAlipay() {
		MoneyActivity m = recharge(0).get();
		click(m, R.id.bt_chongzhiqueren);
		assertEquals("请选择具体金额或者输入金额！", ShadowToast.getTextOfLatestToast());

		click(m, R.id.bt_50);
		click(m, R.id.bt_other);
		type(m, R.id.ed_other, "30");
		click(m, R.id.bt_chongzhiqueren);
		idleUntil(() -> shadowOf(m).peekNextStartedActivityForResult() != null);
		Intent web = shadowOf(m).getNextStartedActivityForResult().intent;
		ApayWebActivity page = open(ApayWebActivity.class, web);
		assertTrue(TestServer.setPaid(TestServer.lastPayCode()));
		click(page, R.id.bt_back);
		CheckoutJobTest.handBack(page, web, m);
		confirmDialog("请在支付宝完成支付操作");
		awaitToast("付款成功");
		assertTrue(m.isFinishing());
		assertEquals("30.00", login("13800000005", "123456").getUser_data().getMoney());
	}

	@Test
	public void topsUpByWechatUnpaidUntilTheServerSaysPaid() {
		ActivityController<MoneyActivity> c = recharge(1);
		MoneyActivity m = c.get();
		click(m, R.id.bt_10);
		click(m, R.id.bt_chongzhiqueren);
		idleUntil(() -> m.wxApi != null);
		c.pause().resume();
		confirmDialog("请在微信完成支付操作");
		awaitToast("尚未付款");
		assertFalse(m.isFinishing());
		c.pause().resume();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void cashierEndsInNotPaid() {
		MoneyActivity m = recharge(2).get();
		click(m, R.id.bt_100);
		click(m, R.id.bt_chongzhiqueren);
		Intent started = nextStarted();
		assertEquals("100.0", started.getStringExtra("pri"));
		ShouyintaiActivity cashier = open(ShouyintaiActivity.class, started);
		assertEquals("￥100.0", text(cashier, R.id.tx_pri));
		click(cashier, R.id.bt_zhifu);
		awaitToast("充值异常！请稍候在试！或跟客服联系！");
		assertTrue(TestServer.lastPayCode().startsWith("IA"));
		assertEquals("0.00", login("13800000005", "123456").getUser_data().getMoney());
	}
}
