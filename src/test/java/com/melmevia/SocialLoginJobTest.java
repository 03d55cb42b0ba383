package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import com.melmevia.constant.UserSession;
import com.melmevia.model.LoginSuccess;
import com.regou123.R;
import com.umeng.socialize.UMShareAPI;

/** Jobs 37-41: QQ/WeChat sign-in, binding a phone, linking by password, signing up a social account. */
public class SocialLoginJobTest extends JobTest {

	/** Sets the server up as another client would (binding, SMS check, invite link). */
	static String send(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.shop.example" + path).openConnection();
		if (body != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(body.getBytes("UTF-8"));
		}
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	static void auth(String openid, String nameKey, String name) {
		Map<String, String> m = new HashMap<String, String>();
		m.put("openid", openid);
		m.put(nameKey, name);
		UMShareAPI.setAuthResult(m);
	}

	static Intent extras(String... kv) {
		Intent i = new Intent();
		for (int k = 0; k < kv.length; k += 2)
			i.putExtra(kv[k], kv[k + 1]);
		return i;
	}

	static Intent startedAfter(android.app.Activity a, String cls) {
		idleUntil(a::isFinishing);
		Intent next = nextStarted();
		assertEquals(cls, next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		return next;
	}

	@After
	public void noAuth() {
		UMShareAPI.setAuthResult(null);
	}

	@Test
	public void logsInWithQqOrWechat() {
		LoginActivity login = open(LoginActivity.class, null);
		click(login, R.id.img_qq);
		awaitToast("Authorize cancel");
		auth("QQ-37", "screen_name", "小企鹅");
		click(login, R.id.img_qq);
		Intent bind = startedAfter(login, "BangDingActivity");
		assertEquals("5", bind.getStringExtra("type"));
		assertEquals("QQ-37", bind.getStringExtra("qq_id"));
		assertEquals("小企鹅", bind.getStringExtra("username"));

		auth("WX-37", "nickname", "微信新人");
		LoginActivity wx = open(LoginActivity.class, null);
		click(wx, R.id.img_weixin);
		bind = startedAfter(wx, "BangDingActivity");
		assertEquals("4", bind.getStringExtra("type"));
		assertEquals("WX-37", bind.getStringExtra("wx_id"));
		assertEquals("微信新人", bind.getStringExtra("nickname"));
	}

	@Test
	public void bindsAPhoneToASocialLogin() throws Exception {
		send("/User/Band/login", "mobile=13800000004&password=123456&qq_id=QQ-OTHER");
		BangDingActivity qq = open(BangDingActivity.class, extras("type", "5", "qq_id", "QQ-38", "username", "小企鹅"));
		type(qq, R.id.bang_mobile, "13800000004");
		click(qq, R.id.bt_tijiao);
		awaitToast("此号码已绑定过!");
		type(qq, R.id.bang_mobile, "13800000003");
		click(qq, R.id.bt_tijiao);
		Intent next = startedAfter(qq, "SetPSActivity");
		assertEquals("13800000003", next.getStringExtra("mobile"));
		assertEquals("QQ-38", next.getStringExtra("qq_id"));
		assertEquals("5", next.getStringExtra("typ"));

		BangDingActivity wx = open(BangDingActivity.class, extras("type", "4", "wx_id", "WX-38", "nickname", "微信新人"));
		type(wx, R.id.bang_mobile, "13900000038");
		click(wx, R.id.bt_tijiao);
		next = startedAfter(wx, "ShouJiYZActivity");
		assertEquals("13900000038", next.getStringExtra("mobile"));
		assertEquals("WX-38", next.getStringExtra("wx_id"));
		assertEquals("6", next.getStringExtra("typ"));
		assertEquals("微信新人", next.getStringExtra("nickname"));
	}

	@Test
	public void linksASocialLoginByPassword() {
		SetPSActivity set = open(SetPSActivity.class, extras("typ", "6", "wx_id", "WX-39", "mobile", "13800000003"));
		type(set, R.id.psw_set, "12345");
		click(set, R.id.bt_queren);
		assertEquals("请输入至少六位数字或字母", ShadowToast.getTextOfLatestToast());
		type(set, R.id.psw_set, "654321");
		click(set, R.id.bt_queren);
		awaitToast("您输入的密码错误!");
		type(set, R.id.psw_set, "123456");
		click(set, R.id.bt_queren);
		idleUntil(set::isFinishing);
		assertEquals(101, shadowOf(set).getResultCode());
		assertEquals("10003", UserSession.loginUser.getUser_data().getUid());
		assertTrue(WodeJobTest.pref("login").contains("10003"));

		UserSession.loginUser = null;
		auth("WX-39", "nickname", "微信用户");
		LoginActivity login = open(LoginActivity.class, null);
		click(login, R.id.img_weixin);
		idleUntil(login::isFinishing);
		assertEquals(101, shadowOf(login).getResultCode());
		assertEquals("10003", UserSession.loginUser.getUser_data().getUid());
	}

	@Test
	public void verifiesThePhoneOfANewSocialAccount() {
		ShouJiYZActivity yz = open(ShouJiYZActivity.class, extras("typ", "6", "wx_id", "WX-40", "nickname", "微信新人",
				"mobile", "13900000040"));
		assertFalse(yz.findViewById(R.id.bt_tijiao).isEnabled());
		click(yz, R.id.btn_gain_smscode);
		idleUntil(() -> yz.findViewById(R.id.bt_tijiao).isEnabled());
		assertTrue(text(yz, R.id.btn_gain_smscode).endsWith("秒"));
		type(yz, R.id.et_sms, "wrong");
		click(yz, R.id.bt_tijiao);
		awaitToast("验证码错误");
		type(yz, R.id.et_sms, TestServer.smsCode("13900000040"));
		click(yz, R.id.bt_tijiao);
		Intent next = startedAfter(yz, "BDZhuceActivity");
		assertEquals("13900000040", next.getStringExtra("mobile"));
		assertEquals("WX-40", next.getStringExtra("wx_id"));
		assertEquals("6", next.getStringExtra("typ"));
		assertEquals("微信新人", next.getStringExtra("nickname"));
	}

	@Test
	public void setsThePasswordAndInviteCodeOfANewSocialAccount() throws Exception {
		send("/invite?code=RG10001", null);
		send("/User/MobileVerify", "mobile=13900000041");
		send("/User/Zhuce/yanzhen", "mobile=13900000041&verify=" + TestServer.smsCode("13900000041"));
		BDZhuceActivity reg = open(BDZhuceActivity.class, extras("typ", "5", "qq_id", "QQ-41", "username", "小企鹅",
				"mobile", "13900000041"));
		idleUntil(() -> "RG10001".equals(text(reg, R.id.yqm_set)));
		type(reg, R.id.pw_set, "abc12");
		type(reg, R.id.pw_reset, "abc12");
		click(reg, R.id.pw_queren);
		assertEquals("请输入至少六位数字或字母", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.pw_set, "abc123");
		type(reg, R.id.pw_reset, "abc124");
		click(reg, R.id.pw_queren);
		assertEquals("输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.pw_reset, "abc123");
		click(reg, R.id.pw_queren);
		idleUntil(reg::isFinishing);
		String uid = UserSession.registerUser.getReg_data().getUid();
		assertTrue(WodeJobTest.pref("zhuce").contains(uid));
		LoginSuccess.UserData me = login("13900000041", "abc123").getUser_data();
		assertEquals(uid, me.getUid());
		assertEquals("小企鹅", me.getUsername());
		assertEquals("RG10001", me.getYaoqing());
		assertTrue(send("/User/Band", "qq_id=QQ-41&wx_id=").contains(uid));
	}
}
