package com.fentenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import com.fentenix.loader.PayApi;
import com.fentenix.loader.PayController;
import com.fentenix.payment.response.AccountQueryResponse;
import com.fentenix.sdk.callback.PayResultListener;
import com.fentenix.sdk.callback.ResponseListener;
import com.melmevia.JobTest;

/** The pay SDK: init2 (69), startPay against the billing stand-in (70) and the pay result query (71). */
public class PayApiTest extends JobTest {

	final List<String> results = new ArrayList<String>();
	final ResponseListener listener = (type, orderId, msg) -> results.add(type + ":" + msg);

	@Test
	public void initialisesTheSdk() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		SharedPreferences config = activity.getSharedPreferences("fentenix_config", 0);
		PayApi.init2(null, 0, "app1");
		PayApi.init2(activity, 2, "app1");
		assertEquals("param screenType is 0 or 1 ", ShadowToast.getTextOfLatestToast());
		PayApi.init2(activity, 1, "");
		assertEquals("please sure appId is not empty !", ShadowToast.getTextOfLatestToast());
		assertFalse(config.contains("mark_landscape"));

		PayApi.init2(activity, 1, "app1");
		assertEquals(1, config.getInt("mark_landscape", -1));
		assertEquals("app1", DeviceInfoHelper.getInstance().appId);
		assertEquals(activity.getApplicationContext(), DeviceInfoHelper.getInstance().getContext());
	}

	@Test
	public void paysAndEndsUnpaid() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		PayApi.init2(activity, 0, "app1");
		PayApi.startPay(activity, "cpOrder=C1001&fee=600", null, 4);
		assertEquals("startPay -- IPayResultCallback is null ", ShadowToast.getTextOfLatestToast());
		PayApi.startPay(activity, "cpOrder=C1001&fee=600", listener, -1);
		PayApi.startPay(activity, "cpOrder=C1001&fee=600", listener, 5);
		PayApi.startPay(activity, "", listener, 401);
		assertEquals("[3:无对应的支付方式, 3:无对应的支付方式, 3:startPay paramUrl 参数不能为空]", results.toString());
		results.clear();

		PayApi.startPay(activity, "cpOrder=C1001&fee=600", listener, 403);
		assertNull(PayController.resultListener);
		PayApi.startPay(activity, "cpOrder=C1001&fee=600", listener, 401);
		assertEquals("[3:, 3:]", results.toString());

		Thread.sleep(600);
		PayApi.startPay(activity, "cpOrder=C1001&fee=600", listener, 401);
		idleUntil(() -> results.size() == 3);
		assertEquals("-1:订单未支付", results.get(2));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Idles the main looper, moving its clock on, until an alert dialog with this message shows. */
	static AlertDialog awaitAlert(String message) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			if (d != null && d.isShowing() && message.equals(shadowOf(d).getMessage()))
				return d;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		throw new AssertionError("no dialog " + message);
	}

	@Test
	public void queriesThePayResultUntilTheUserStops() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		PayController.getInstance().init(activity, "app1", "cpOrder=C1001&fee=600");
		PayController.getInstance().queryPayResult(false, "ORD1001", 4, new PayResultListener() {
			@Override
			public void onFailed(int code, String msg, Object... args) {
				results.add(code + ":" + msg);
			}

			@Override
			public void onSuccess(AccountQueryResponse response) {
				results.add("paid");
			}
		});
		AlertDialog dialog = awaitAlert("未查到支付结果，是否继续查询");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		AlertDialog again = awaitAlert("未查到支付结果，是否继续查询");
		assertFalse(again == dialog);
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[-1010:null]", results.toString());
	}
}
