package com.melmevia;

import static com.melmevia.GoodsDetailJobTest.detail;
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
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevia.model.CommEntity;
import com.regou123.R;

/** Section D, jobs 21-24: share-order posts, likes, one post and its comments. */
public class ShareOrderJobTest extends JobTest {

	static SaidanshareActivity shareList() {
		GoodsDetailActivity a = detail("1011");
		a.findViewById(R.id.more_saidan).performClick();
		SaidanshareActivity s = open(SaidanshareActivity.class, nextStarted());
		idleUntil(() -> s.shareAdapter.getCount() == 3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return s;
	}

	static BaskSingleActivity post(String sid) {
		BaskSingleActivity b = open(BaskSingleActivity.class, new Intent().putExtra("type", 0).putExtra("sid", sid));
		idleUntil(() -> b.entity.getSd_id() != null || b.isFinishing());
		return b;
	}

	@Test
	public void browsesShareOrderPosts() {
		SaidanshareActivity s = shareList();
		ListView list = s.shareListView.getRefreshableView();
		assertEquals("键鼠套装很好用", ((TextView) inRow(list, R.id.tv_title)).getText().toString());
		list.performItemClick(list.getChildAt(2), 2, 2);
		Intent next = nextStarted();
		assertEquals(BaskSingleActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("type", -1));
		assertEquals("1037", next.getStringExtra("sid"));
		inRow(list, R.id.ll_commnu).performClick();
		next = nextStarted();
		assertEquals(1, next.getIntExtra("type", -1));
		assertEquals("1039", next.getStringExtra("sid"));
		assertEquals("10001", next.getStringExtra("sd_userid"));
		inRow(list, R.id.img_usericon).performClick();
		assertEquals("10001", nextStarted().getStringExtra("uid"));

		pull(s.shareListView, true);
		awaitToast("已经加载全部数据！");
		assertEquals(3, s.shareAdapter.getCount());
		assertEquals(2, s.page);
	}

	@Test
	public void likesAPostInTheListsThatShowIt() {
		SaidanshareActivity s = shareList();
		ListView list = s.shareListView.getRefreshableView();
		inRow(list, R.id.ll_dianzhan).performClick();
		awaitToast("点赞成功");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("9", ((TextView) inRow(list, R.id.tv_dianzhannum)).getText().toString());

		PersonalActivity p = open(PersonalActivity.class, new Intent().putExtra("uid", "10001"));
		click(p, R.id.tv_basksingle);
		ListView mine = PersonalJobTest.tabList(p, 2);
		ShadowToast.reset();
		inRow(mine, R.id.ll_dianzhan).performClick();
		awaitToast("点赞成功");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("10", ((TextView) inRow(mine, R.id.tv_dianzhannum)).getText().toString());
	}

	@Test
	public void readsOnePostWithItsPhotosAndComments() {
		BaskSingleActivity b = post("1034");
		assertEquals("中国移动话费充值卡 100元", b.goodsNameText.getText().toString());
		assertEquals("热购达人", b.userNameText.getText().toString());
		assertEquals("话费到账了，太开心", b.userTitleText.getText().toString());
		assertEquals(View.VISIBLE, b.ivBaskSingleImage2.getVisibility());
		assertEquals(2, b.adapter.getCount());
		assertEquals("恭喜恭喜，沾沾喜气", ((CommEntity) b.adapter.getItem(0)).getSdhf_content());
		b.findViewById(R.id.ll_user).performClick();
		assertEquals("10003", nextStarted().getStringExtra("uid"));

		BaskSingleActivity bad = post("1");
		assertTrue(bad.isFinishing());
		assertEquals("数据出错！请稍后在试！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void commentsOnAPost() {
		BaskSingleActivity b = post("1034");
		type(b, R.id.ed_comments, "也想中");
		click(b, R.id.tv_subit);
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

		login("13800000002", "123456");
		type(b, R.id.ed_comments, "");
		click(b, R.id.tv_subit);
		assertEquals("评论不能空！", ShadowToast.getTextOfLatestToast());
		type(b, R.id.ed_comments, "恭喜！下次到我");
		click(b, R.id.tv_subit);
		idleUntil(() -> b.adapter.getCount() == 3);
		CommEntity c = (CommEntity) b.adapter.getItem(0);
		assertEquals("恭喜！下次到我", c.getSdhf_content());
		assertEquals("小明同学", c.getSdhf_username());
		assertEquals("3秒前", c.getSdhf_time());
		assertEquals("", text(b, R.id.ed_comments));

		BaskSingleActivity first = post("1039");
		type(first, R.id.ed_comments, "好用吗");
		click(first, R.id.tv_subit);
		idleUntil(() -> first.adapter.getCount() == 1);
		assertEquals(3, post("1034").adapter.getCount());
	}
}
