package com.melmevia;

import static com.melmevia.HomeJobTest.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.regou123.R;

public class JijiangJobTest extends JobTest {

	@Test
	public void browsesLatestDrawsWithCountdowns() {
		JijiangFragment j = tab(JijiangFragment.class);
		GridView g = j.pullRefreshGrid.getRefreshableView();
		idleUntil(() -> j.lotteryAdapter.getCount() == 8);
		String left = str(g.getChildAt(0), R.id.tv_showtime);
		assertTrue(left, left.matches("开奖倒计时 +\\d\\d:\\d\\d:\\d\\d"));
		idleFor(1000);
		assertNotEquals(left, str(g.getChildAt(0), R.id.tv_showtime));
		View drawn = g.getChildAt(1);
		assertEquals("10000006", str(drawn, R.id.tx_lucky));
		assertEquals("Lucky_Q", str(drawn, R.id.tx_yonghu));
		assertEquals("10", str(drawn, R.id.tx_renshu));

		g.setSelection(7);
		idleFor(100);
		pull(j.pullRefreshGrid, -200);
		awaitToast("已经加载了所有数据！");
		assertEquals(8, j.lotteryAdapter.getCount());

		g.performItemClick(null, 1, 0);
		Intent i = nextStarted();
		assertEquals(GoodsDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(1, i.getIntExtra("type", 0));
		assertEquals("2", i.getStringExtra("near"));
		assertEquals("12", i.getStringExtra("sid"));
	}

	@Test
	public void reloadsAfterAnErrorAndWhenFlagged() throws Exception {
		breakNetwork(false);
		ActivityController<JijiangFragment> c = tabController(JijiangFragment.class);
		JijiangFragment j = c.get();
		idleUntil(() -> "网络连接失败！请检查您的网络！".equals(j.emptyText.getText().toString()));
		restoreNetwork();
		pull(j.pullRefreshGrid, 200);
		idleUntil(() -> j.lotteryAdapter.getCount() == 8);

		buy("13800000001", "1024", 65);
		c.pause().resume();
		idleFor(500);
		assertEquals(8, j.lotteryAdapter.getCount());
		JijiangFragment.needRefresh = true;
		c.pause().resume();
		idleUntil(() -> j.lotteryAdapter.getCount() == 9);
	}
}
