package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melmevia.constant.UserSession;
import com.regou123.R;

/** Section H, settings: open (63), clear the cache (64), call (65), feedback (66), FAQ/about (67), log out (68). */
public class SetJobTest extends JobTest {

	static SetActivity settings() {
		SetActivity set = open(SetActivity.class, null);
		idleUntil(() -> "400-880-1234".equals(text(set, R.id.tx_tell)));
		return set;
	}

	/** Clicks a button of the dialog on top and returns the dialog's message. */
	static String answer(int button) {
		Dialog d = ShadowDialog.getLatestDialog();
		String msg = ((TextView) d.findViewById(R.id.tv_msg)).getText().toString();
		d.findViewById(button).performClick();
		return msg;
	}

	static void write(File dir, String name, int size) throws Exception {
		new File(dir, "sub").mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			out.write(new byte[size]);
		}
	}

	@Test
	public void opensSettingsAndClearsTheCache() throws Exception {
		File cache = RuntimeEnvironment.getApplication().getCacheDir(), files = RuntimeEnvironment.getApplication()
				.getFilesDir();
		write(cache, "sub/a.tmp", 2048);
		write(files, "b.dat", 1024);
		SetActivity set = settings();
		assertEquals(View.GONE, set.findViewById(R.id.tv_genxin).getVisibility());
		assertEquals(View.GONE, set.findViewById(R.id.tx_exitlogin).getVisibility());
		assertEquals("3KB", text(set, R.id.tv_clearcache));

		click(set, R.id.ll_clearhuancun);
		assertEquals("是否要清除缓存？", answer(R.id.btn_positive));
		assertTrue(new File(cache, "sub/a.tmp").exists());
		click(set, R.id.ll_clearhuancun);
		answer(R.id.btn_negative);
		assertFalse(new File(cache, "sub").exists() || new File(files, "b.dat").exists());
		assertEquals("0B", text(set, R.id.tv_clearcache));
		assertEquals("清除成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv))
				.getText());
	}

	@Test
	public void failedUpdateCheckToasts() {
		System.setProperty("http.proxyPort", "1");
		open(SetActivity.class, null);
		idleUntil(() -> ShadowToast.showedToast("网络连接失败，请重试！"));
		TestServer.start();
	}

	@Test
	public void callsCustomerService() {
		SetActivity set = settings();
		click(set, R.id.ll_rexian);
		assertEquals("是否现在拨打：400-880-1234", answer(R.id.btn_positive));
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-880-1234", call.getDataString());
	}

	@Test
	public void sendsFeedback() {
		SetActivity set = settings();
		click(set, R.id.tx_idea);
		IdeaActivity idea = open(IdeaActivity.class, nextStarted());
		assertTrue(text(idea, R.id.tv_per).contains("400-880-1234"));
		type(idea, R.id.ed_email, "star@mail.example");
		click(idea, R.id.tv_subit);
		assertEquals("请输入您要反馈的内容！", ShadowToast.getTextOfLatestToast());
		type(idea, R.id.ed_context, "结算页的红包列表加载很慢，希望改进一下。");
		click(idea, R.id.tv_subit);
		awaitToast("感谢您的反馈！");
		assertTrue(idea.isFinishing());
	}

	@Test
	public void readsFaqAndAboutUs() {
		SetActivity set = settings();
		click(set, R.id.tx_changjian);
		NormalQuestionActivity faq = open(NormalQuestionActivity.class, nextStarted());
		ExpandableListView list = (ExpandableListView) faq.findViewById(R.id.main_expandablelistview);
		assertEquals(7, list.getExpandableListAdapter().getGroupCount());
		assertEquals("如何晒单分享？", list.getExpandableListAdapter().getGroup(3));
		assertTrue(list.getExpandableListAdapter().getChild(3, 0).toString().startsWith("当您获得商品时"));

		click(set, R.id.aboutus_more);
		AboutUsActivity about = open(AboutUsActivity.class, nextStarted());
		assertEquals("800088123", text(about, R.id.qq));
		assertEquals("1.0", text(about, R.id.tx_versionName));
	}

	@Test
	public void logsOut() {
		login("13800000002", "123456");
		WodeFragment wode = open(WodeFragment.class, null);
		click(wode, R.id.img_setting);
		IntentForResult next = shadowOf(wode).getNextStartedActivityForResult();
		SetActivity set = open(SetActivity.class, next.intent);
		click(set, R.id.tx_exitlogin);
		assertEquals("是否要退出？", answer(R.id.btn_positive));
		assertTrue(UserSession.isLoggedIn());
		click(set, R.id.tx_exitlogin);
		answer(R.id.btn_negative);
		assertNull(UserSession.loginUser);
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("yiyunqiangbao", 0).getString("login", ""));
		assertEquals(107, shadowOf(set).getResultCode());
		shadowOf(wode).receiveResult(next.intent, 107, shadowOf(set).getResultIntent());
		assertEquals(View.VISIBLE, wode.findViewById(R.id.login_be).getVisibility());
		assertEquals(View.GONE, wode.findViewById(R.id.login_af).getVisibility());
	}
}
