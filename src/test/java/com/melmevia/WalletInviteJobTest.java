package com.melmevia;

import static com.melmevia.RecordsJobTest.*;
import static com.melmevia.WonGoodsJobTest.forResult;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.melmevia.constant.AppConfig;
import com.melmevia.constant.UserSession;
import com.regou123.R;
import com.umeng.socialize.ShareAction;

public class WalletInviteJobTest extends JobTest {

	/** The list of the pager's page at pos (pages share the list id), laid out. */
	static ListView paged(FragmentActivity a, int pager, int pos, int listId) {
		View v = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + pos).getView();
		return laidOut((ListView) ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) v.findViewById(listId)).getRefreshableView());
	}

	@Test
	public void showsMyRedPackets() throws Exception {
		login("13800000001", "123456");
		HongbaoActivity a = open(HongbaoActivity.class, wode(R.id.hongbao, HongbaoActivity.class));
		idleUntil(() -> rows(paged(a, R.id.vp_hongbao, 0, R.id.list_money)) > 0
				&& rows(paged(a, R.id.vp_hongbao, 1, R.id.list_money)) > 0);
		ListView on = paged(a, R.id.vp_hongbao, 0, R.id.list_money), off = paged(a, R.id.vp_hongbao, 1, R.id.list_money);
		assertEquals(2, rows(on));
		assertEquals("新人红包", rowText(on, 0, R.id.tx_youhuiguize));
		assertEquals("满50元可用", rowText(on, 1, R.id.tx_laiyuan));
		assertEquals(2, rows(off));
		Object shop = TestServer.call("shop");
		for (Object p : (java.util.List<?>) shop.getClass().getField("packets").get(shop))
			if ("满50元可用".equals(p.getClass().getField("des").get(p))) {
				p.getClass().getField("used").setBoolean(p, true);
				break;
			}
		HomeJobTest.pull((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) off.getParent(), 200);
		idleUntil(() -> rows(paged(a, R.id.vp_hongbao, 1, R.id.list_money)) == 3);
		click(a, R.id.tx_bukeyong);
		assertTrue(a.tabs[1].isSelected());

		login("13800000004", "123456");
		HongbaoActivity none = open(HongbaoActivity.class, null);
		idleUntil(() -> paged(none, R.id.vp_hongbao, 0, R.id.list_money).getEmptyView().isShown());
		assertEquals(0, rows(paged(none, R.id.vp_hongbao, 0, R.id.list_money)));
	}

	@Test
	public void showsBalanceAndPointsHistory() {
		login("13800000001", "123456");
		MoneyInforActivity a = open(MoneyInforActivity.class, wode(R.id.ll_mingxi, MoneyInforActivity.class));
		idleUntil(() -> rows(paged(a, R.id.vp_moneyinfor, 0, R.id.list_money)) > 0
				&& rows(paged(a, R.id.vp_moneyinfor, 1, R.id.list_money)) > 0);
		ListView yue = paged(a, R.id.vp_moneyinfor, 0, R.id.list_money);
		assertEquals(10, rows(yue));
		assertEquals("好友消费返利", rowText(paged(a, R.id.vp_moneyinfor, 1, R.id.list_money), 0, R.id.name));
		for (int n = 0; n != rows(yue);) {
			n = rows(yue);
			ShadowToast.reset();
			pullUp(yue);
			int was = n;
			idleUntil(() -> rows(yue) > was || "已经加载全部数据！".equals(ShadowToast.getTextOfLatestToast()));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.refreshDelayMillis));
		}
		assertEquals("账户充值", rowText(paged(a, R.id.vp_moneyinfor, 0, R.id.list_money), rows(yue) - 1, R.id.name));

		login("13800000004", "123456");
		open(MoneyInforActivity.class, null);
		awaitToast("暂无记录");
	}

	@Test
	public void readsInviteRulesThenLogsIn() {
		YaoqinghaoyouguizeActivity a = open(YaoqinghaoyouguizeActivity.class, wode(R.id.yaoqinghaoyou,
				YaoqinghaoyouguizeActivity.class));
		idleUntil(() -> text(a, R.id.tx_rate).length() > 0);
		assertEquals("      所有的福分都可以直接在参与时抵用，100福分=1元。", text(a, R.id.tx_rate));
		assertTrue(text(a, R.id.tx_yiji).endsWith("充值金额的8作为您的奖励。"));
		assertTrue(text(a, R.id.tx_sanji).endsWith("充值金额的1作为您的奖励。"));
		click(a, R.id.bt_lijiyaoqing);
		IntentForResult r = forResult(a);
		assertEquals(LoginActivity.class.getName(), r.intent.getComponent().getClassName());
		LoginActivity l = open(LoginActivity.class, r.intent);
		type(l, R.id.user_phone, "13800000002");
		type(l, R.id.user_password, "123456");
		click(l, R.id.login_btn);
		idleUntil(l::isFinishing);
		shadowOf(a).receiveResult(r.intent, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
		r = forResult(a);
		assertEquals(YaoqinghaoyouActivity.class.getName(), r.intent.getComponent().getClassName());
		assertEquals(101, r.requestCode);
	}

	@Test
	public void invitesFriendsAndSeesRewards() {
		login("13800000001", "123456");
		YaoqinghaoyouActivity a = open(YaoqinghaoyouActivity.class, wode(R.id.yaoqinghaoyou, YaoqinghaoyouActivity.class));
		idleUntil(() -> a.shareUrl != null);
		assertEquals("RG10001", text(a, R.id.yaoqingma));
		assertEquals("2", text(a, R.id.yijihaoyou));
		assertEquals("1", text(a, R.id.erjihaoyou));
		assertEquals("0", text(a, R.id.sanjihaoyou));
		assertEquals("3", text(a, R.id.tx_erjirate));
		assertEquals("100福分=1元", text(a, R.id.tx_fufenrate));

		click(a, R.id.jianglixianqing);
		JianglixiangqingActivity j = open(JianglixiangqingActivity.class, nextStarted());
		idleUntil(() -> j.rewardAdapter.getCount() > 0);
		ListView rewards = (ListView) j.findViewById(R.id.list_jianlixiangqing);
		laidOut(rewards);
		assertTrue(rowText(rewards, 0, R.id.tx_fensi_mobile).matches("138\\*{4}000[25]"));
		assertTrue(Integer.parseInt(text(a, R.id.tx_yaoqingfanli)) > 0);

		click(a, R.id.bt_shoutu);
		Intent share = nextStarted();
		assertEquals(a.shareUrl, share.getStringExtra("yqurl"));
		ShoutuActivity s = open(ShoutuActivity.class, share);
		click(s, R.id.weixinhaoyou);
		assertEquals(" 分享取消了", ShadowToast.getTextOfLatestToast());
		ShareAction.setShareResult(true);
		try {
			click(s, R.id.qqhaoyou);
			assertEquals(" 分享成功了", ShadowToast.getTextOfLatestToast());
			assertEquals("http://app.shop.example/invite?code=RG10001", ShareAction.last.targetUrl);
		} finally {
			ShareAction.setShareResult(false);
		}
		click(a, R.id.img_back);
		assertEquals(102, shadowOf(a).getResultCode());
	}

	@Test
	public void entersAFriendsInviteCode() {
		login("13800000004", "123456");
		TianxieyaoqingmaActivity a = open(TianxieyaoqingmaActivity.class, wode(R.id.tianxieyaoqingma,
				TianxieyaoqingmaActivity.class));
		click(a, R.id.bt_tijiao);
		assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_yaoqingma, "RG99999");
		click(a, R.id.bt_tijiao);
		awaitToast("邀请码不存在");
		type(a, R.id.et_yaoqingma, "RG10003");
		click(a, R.id.bt_tijiao);
		idleUntil(a::isFinishing);
		assertEquals("填写成功", ShadowToast.getTextOfLatestToast());
		WodeFragment w = open(WodeFragment.class, null);
		idleUntil(() -> "RG10003".equals(UserSession.loginUser.getUser_data().getYaoqing()));
		click(w, R.id.tianxieyaoqingma);
		assertEquals("您已经填写过邀请码！", iconToast());
		assertNull(nextStarted());
	}

	@Test
	public void readsTheNewbieGuide() {
		XinShouActivity a = open(XinShouActivity.class, wode(R.id.more_xinshou, XinShouActivity.class));
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		a.getWindow().getDecorView().findViewsWithText(found, "通过手机号码注册一元热购", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
		click(a, R.id.img_back);
		assertTrue(a.isFinishing());
	}
}
