package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melmevia.constant.UserSession;
import com.regou123.R;

public class RecordsJobTest extends JobTest {

	/** Opens the Me tab with the session's user and taps one of its items; returns the started Intent. */
	static Intent wode(int id, Class<?> expected) {
		WodeFragment w = open(WodeFragment.class, null);
		idleUntil(() -> w.loggedInPanel.getVisibility() == View.VISIBLE);
		click(w, id);
		Intent i = nextStarted();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}

	static String iconToast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
	}

	@Test
	public void signsInDailyForPoints() {
		login("13800000001", "123456");
		Intent i = wode(R.id.main_qiandao, QiandaoActivity.class);
		assertEquals("10001", i.getStringExtra("uid"));
		QiandaoActivity a = open(QiandaoActivity.class, i);
		idleUntil(() -> text(a, R.id.tx_qdfufen).length() > 0);
		assertEquals("每次签到可获得10福分", text(a, R.id.tx_qdfufen));
		assertEquals("(100福分=1元)", text(a, R.id.tx_fufenrate));
		assertTrue(a.signButton.isEnabled());
		click(a, R.id.bt_qiandao);
		idleUntil(() -> !a.signButton.isEnabled());
		assertEquals("签到成功！", iconToast());
		assertEquals("已签到", a.signButton.getText().toString());
		assertEquals("1", text(a, R.id.tx_qiandaoban));
		assertEquals("1530", UserSession.loginUser.getUser_data().getScore());

		QiandaoActivity again = open(QiandaoActivity.class, i);
		idleUntil(() -> !again.signButton.isEnabled());
		assertEquals(View.VISIBLE, again.signedTodayText.getVisibility());
	}
}
