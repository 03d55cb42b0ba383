package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import com.melmevia.constant.UserSession;
import com.regou123.R;

public class LoginJobTest extends JobTest {

	@Test
	public void logsInWithPhoneAndPassword() {
		LoginActivity activity = open(LoginActivity.class, null);
		click(activity, R.id.login_btn);
		assertEquals("用户名或密码不能为空!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertNull(UserSession.loginUser);

		type(activity, R.id.user_phone, "13800000001");
		type(activity, R.id.user_password, "123456");
		click(activity, R.id.login_btn);
		idleUntil(activity::isFinishing);
		assertEquals("10001", UserSession.loginUser.getUser_data().getUid());
		assertEquals(101, shadowOf(activity).getResultCode());
	}

	@Test
	public void wrongPasswordIsRefused() {
		LoginActivity activity = open(LoginActivity.class, null);
		type(activity, R.id.user_phone, "13800000001");
		type(activity, R.id.user_password, "wrong1");
		click(activity, R.id.login_btn);
		awaitToast("密码错误！");
		assertTrue(!activity.isFinishing());
	}
}
