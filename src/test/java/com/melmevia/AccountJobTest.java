package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;

import com.melmevia.constant.UserSession;
import com.regou123.R;

/** Jobs 42-44: registering with a phone, recovering a password, changing it while logged in. */
public class AccountJobTest extends JobTest {

	static IntentForResult startedFor(Activity a, Class<?> cls) {
		// Robolectric also records plain starts here, so earlier screens are skipped.
		IntentForResult[] r = new IntentForResult[1];
		idleUntil(() -> (r[0] = shadowOf(a).getNextStartedActivityForResult()) != null
				&& cls.getName().equals(r[0].intent.getComponent().getClassName()));
		return r[0];
	}

	@Test
	public void registersANewAccountWithPhone() {
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("pyte", 1));
		SignActivity sign = open(SignActivity.class, startedFor(login, SignActivity.class).intent);
		type(sign, R.id.et_phone, "1390000004");
		click(sign, R.id.btn_gain_smscode);
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(sign, R.id.et_phone, "13900000042");
		click(sign, R.id.btn_gain_smscode);
		awaitToast("验证码已发送！");
		type(sign, R.id.et_sms, TestServer.smsCode("13900000042"));
		click(sign, R.id.bt_tijiao);
		idleUntil(sign::isFinishing);
		Intent next = nextStarted();
		assertEquals("13900000042", next.getStringExtra("user_phone"));

		PassWordActivity pw = open(PassWordActivity.class, next);
		type(pw, R.id.pw_set, "abc123");
		type(pw, R.id.pw_reset, "abc321");
		click(pw, R.id.pw_queren);
		assertEquals("输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(pw, R.id.pw_reset, "abc123");
		click(pw, R.id.pw_queren);
		idleUntil(pw::isFinishing);
		String uid = UserSession.registerUser.getReg_data().getUid();
		assertTrue(WodeJobTest.pref("zhuce").contains(uid));
		assertEquals(uid, login("13900000042", "abc123").getUser_data().getUid());
	}

	@Test
	public void recoversAForgottenPassword() {
		LoginActivity login = open(LoginActivity.class, null);
		click(login, R.id.tx_find);
		IntentForResult find = startedFor(login, FindPassword.class);
		assertEquals(0, find.requestCode);
		FindPassword fp = open(FindPassword.class, find.intent);
		assertEquals("找回密码", text(fp, R.id.title));
		type(fp, R.id.et_phone, "23800000005");
		click(fp, R.id.btn_gain_smscode);
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(fp, R.id.et_phone, "13800000005");
		click(fp, R.id.btn_gain_smscode);
		awaitToast("验证码已发送！");
		type(fp, R.id.et_sms, TestServer.smsCode("13800000005"));
		click(fp, R.id.bt_tijiao);
		IntentForResult reset = startedFor(fp, ResetPassword.class);

		ResetPassword rp = open(ResetPassword.class, reset.intent);
		type(rp, R.id.psw_set, "newpass1");
		type(rp, R.id.psw_reset, "newpass2");
		click(rp, R.id.bt_queren);
		assertEquals("您输入的密码不一致！", ShadowToast.getTextOfLatestToast());
		type(rp, R.id.psw_reset, "newpass1");
		click(rp, R.id.bt_queren);
		idleUntil(rp::isFinishing);
		assertEquals(ResetPassword.resetCode, shadowOf(rp).getResultCode());
		shadowOf(fp).receiveResult(reset.intent, ResetPassword.resetCode, shadowOf(rp).getResultIntent());
		assertTrue(fp.isFinishing());
		shadowOf(login).receiveResult(find.intent, shadowOf(fp).getResultCode(), shadowOf(fp).getResultIntent());
		idleUntil(login::isFinishing);
		assertEquals(101, shadowOf(login).getResultCode());
		assertEquals("10005", UserSession.loginUser.getUser_data().getUid());
	}

	@Test
	public void changesMyPasswordWhileLoggedIn() {
		login("13800000006", "123456");
		UserInforActivity info = open(UserInforActivity.class, null);
		click(info, R.id.ll_changepass);
		ChangePassYZActivity yz = open(ChangePassYZActivity.class, nextStarted());
		assertFalse(yz.findViewById(R.id.bt_nextone).isEnabled());
		click(yz, R.id.btn_gain_smscode);
		idleUntil(() -> yz.findViewById(R.id.bt_nextone).isEnabled());
		assertTrue(text(yz, R.id.btn_gain_smscode).endsWith("秒"));
		type(yz, R.id.et_sms, "wrong");
		click(yz, R.id.bt_nextone);
		awaitToast("验证失败！");
		type(yz, R.id.et_sms, TestServer.smsCode("13800000006"));
		click(yz, R.id.bt_nextone);
		IntentForResult change = startedFor(yz, ChangePassActivity.class);

		ChangePassActivity cp = open(ChangePassActivity.class, change.intent);
		type(cp, R.id.psw_set, "lucky");
		type(cp, R.id.psw_reset, "lucky");
		click(cp, R.id.bt_queren);
		assertEquals("请输入至少六位数字或字母", ShadowToast.getTextOfLatestToast());
		type(cp, R.id.psw_set, "lucky666");
		type(cp, R.id.psw_reset, "lucky666");
		click(cp, R.id.bt_queren);
		idleUntil(cp::isFinishing);
		Intent back = shadowOf(cp).getResultIntent();
		assertEquals("13800000006", back.getStringExtra("phone"));
		shadowOf(yz).receiveResult(change.intent, shadowOf(cp).getResultCode(), back);
		assertTrue(yz.isFinishing());
		assertEquals(ResetPassword.resetCode, shadowOf(yz).getResultCode());
		assertEquals("10006", login("13800000006", "lucky666").getUser_data().getUid());
	}
}
