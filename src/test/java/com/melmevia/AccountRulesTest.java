package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.melmevia.api.VolleyErrorHelper;
import com.regou123.R;

/** The rules the account jobs rest on: the password watchers and the network error toasts. */
public class AccountRulesTest extends JobTest {

	static int bg(Activity a, int id) {
		View v = a.findViewById(id);
		return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** Types both fields; returns [icon, button background, button selected]. */
	static int[] match(Activity a, int first, int second, String p1, String p2, int button) {
		type(a, first, p1);
		type(a, second, p2);
		return new int[] { bg(a, R.id.img_reset), bg(a, button), a.findViewById(button).isSelected() ? 1 : 0 };
	}

	@Test
	public void passwordWatchersCompareTheConfirmation() {
		int on = R.drawable.pswsame_on, off = R.drawable.pswsame_off;
		login("13800000001", "123456");
		ChangePassActivity change = open(ChangePassActivity.class, null);
		int[] r = match(change, R.id.psw_set, R.id.psw_reset, "abc123", "abc12", R.id.bt_queren);
		assertEquals(off + "/1", r[0] + "/" + r[2]);
		r = match(change, R.id.psw_set, R.id.psw_reset, "", "", R.id.bt_queren);
		assertEquals(on + "/0", r[0] + "/" + r[2]);

		ResetPassword reset = open(ResetPassword.class, null);
		r = match(reset, R.id.psw_set, R.id.psw_reset, "abc12", "abc12", R.id.bt_queren);
		assertEquals(off + "/1", r[0] + "/" + r[2]);
		r = match(reset, R.id.psw_set, R.id.psw_reset, "abc123", "abc123", R.id.bt_queren);
		assertEquals(on + "/0", r[0] + "/" + r[2]);
		r = match(reset, R.id.psw_set, R.id.psw_reset, "abc123", "abc1234", R.id.bt_queren);
		assertEquals(off + "/1", r[0] + "/" + r[2]);

		for (Class<? extends Activity> c : java.util.Arrays.asList(PassWordActivity.class, BDZhuceActivity.class)) {
			Activity a = open(c, null);
			r = match(a, R.id.pw_set, R.id.pw_reset, "abc123", "abc12", R.id.pw_queren);
			assertEquals(off + "/" + R.drawable.bt_gray, r[0] + "/" + r[1]);
			r = match(a, R.id.pw_set, R.id.pw_reset, "abc123", "abc123", R.id.pw_queren);
			assertEquals(on + "/" + R.drawable.bt_red, r[0] + "/" + r[1]);
		}
	}

	@Test
	public void networkErrorsShowTheirToasts() throws Exception {
		Activity a = open(LoginActivity.class, null);
		String lost = "网络连接失败！请检查您的网络！";
		VolleyError[] errors = { new NoConnectionError(), new AuthFailureError(), new NetworkError(),
				new ServerError(), new TimeoutError(), new ParseError(), new VolleyError("x") };
		String[] texts = { lost, lost, "服务器连接失败！程序猿正在加紧维修中！", "服务器连接出错！程序猿正在加紧维修中！", "请求超时！请稍后再试！",
				"数据出错！程序猿正在加紧维修中！", lost };
		for (int i = 0; i < errors.length; i++)
			assertEquals(texts[i], new VolleyErrorHelper(a, errors[i]).getMessage());

		login("13800000001", "123456");
		int closed;
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		System.setProperty("http.proxyPort", String.valueOf(closed));
		try {
			LoginActivity login = open(LoginActivity.class, null);
			type(login, R.id.user_phone, "13800000001");
			type(login, R.id.user_password, "123456");
			click(login, R.id.login_btn);
			awaitToast(lost);
			assertFalse(login.isFinishing());
			ShadowToast.reset();
			UserInforActivity info = open(UserInforActivity.class, null);
			idleUntil(info::isFinishing);
			assertEquals(lost, ShadowToast.getTextOfLatestToast());
		} finally {
			TestServer.start();
		}
	}
}
