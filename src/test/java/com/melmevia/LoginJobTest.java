package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.melmevia.constant.UserSession;
import com.regou123.R;

/** Job 36: log in with phone and password. */
public class LoginJobTest extends JobTest {

	@Test
	public void logsInWithPhoneAndPassword() {
		LoginActivity activity = open(LoginActivity.class, null);
		click(activity, R.id.login_btn);
		assertEquals("用户名或密码不能为空!", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.user_phone, "13800000001");
		type(activity, R.id.user_password, "wrong1");
		click(activity, R.id.login_btn);
		awaitToast("密码错误！");
		assertNull(UserSession.loginUser);

		LoginActivity again = open(LoginActivity.class, null);
		assertEquals("13800000001", text(again, R.id.user_phone));
		type(again, R.id.user_password, "123456");
		click(again, R.id.login_btn);
		idleUntil(again::isFinishing);
		assertEquals(101, shadowOf(again).getResultCode());
		assertEquals("10001", UserSession.loginUser.getUser_data().getUid());
		assertEquals("10001", WodeJobTest.pref("login").replaceAll(".*\"uid\":\"(\\d+)\".*", "$1"));
	}
}
