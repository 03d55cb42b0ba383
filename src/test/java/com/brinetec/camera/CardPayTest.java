package com.brinetec.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.security.KeyPair;
import java.time.Duration;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.melmevia.JobTest;
import com.plugin.sdk.camera.config.AppConstants;
import com.plugin.sdk.camera.js.JsBridge;
import com.regou123.R;

/** The card-pay plugin: its pay page with the JS bridge and SMS code (73). */
public class CardPayTest extends JobTest {

	static final String REQ = "{\"MerchOrderId\":\"P20240001\",\"TxnAmt\":\"1200\"}";

	/** The host's SMS inbox: the columns the plugin reads, queried with its own selection. */
	public static class Inbox extends ContentProvider {
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("create table sms(_id integer primary key, address text, thread_id integer, date integer, "
					+ "protocol integer, type integer, body text, read integer)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
			return db.query("sms", cols, sel, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return Uri.withAppendedPath(uri, "" + db.insert("sms", null, values));
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String sel, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String sel, String[] args) {
			return 0;
		}
	}

	static Intent payIntent(String env) {
		Intent intent = new Intent().putExtra("upPay.Req", REQ).putExtra("Broadcast", "com.regou123.CARD_PAY");
		return env == null ? intent : intent.putExtra("Environment", env);
	}

	/** Starts the plugin as a merchant app would and waits for its pay page. */
	static LoadingActivity startPay() {
		LoadingActivity pay = open(LoadingActivity.class, payIntent("00"));
		idleUntil(() -> shadowOf(pay.webView).getLastLoadedUrl() != null);
		return pay;
	}

	static String js(LoadingActivity pay) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(pay.webView).getLastEvaluatedJavascript();
	}

	/** The arguments of the page's JS function that the plugin called last. */
	static JSONArray args(LoadingActivity pay, String function) throws Exception {
		String call = js(pay);
		assertTrue(call, call.startsWith(function + "("));
		return new JSONArray("[" + call.substring(function.length() + 1, call.length() - 1) + "]");
	}

	/** Types into the popup's fields and presses its button. */
	static void fillPopup(String... texts) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup form = (ViewGroup) popup.getContentView();
		for (int i = 0; i < texts.length; i++)
			((EditText) form.getChildAt(i + 1)).setText(texts[i]);
		((Button) form.getChildAt(form.getChildCount() - 1)).performClick();
	}

	@Test
	public void paysOnItsPageWithSmsCodeAndBridge() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
		Robolectric.buildContentProvider(Inbox.class).create("sms");
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		File dir = new File(app.getFilesDir(), "brinetec_plugin");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "brinetec_plugin_keys.js"))) {
			out.write(("{\"PinPKey\":\"" + Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP) + "\"}")
					.getBytes("utf-8"));
		}
		List<String> results = new ArrayList<String>();
		IntentFilter filter = new IntentFilter("com.regou123.CARD_PAY");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				results.add(intent.getStringExtra("upPay.Rsp"));
			}
		}, filter);

		LoadingActivity pay = startPay();
		String url = "http://plugin.brinetec.example/plugin/page?orderId=P20240001";
		assertEquals(url, shadowOf(pay.webView).getLastLoadedUrl());
		JsBridge bridge = (JsBridge) shadowOf(pay.webView).getJavascriptInterface("mybridge");
		assertSame(pay.jsBridge, bridge);
		shadowOf(pay.webView).getWebViewClient().onPageFinished(pay.webView, url);

		Uri inbox = Uri.parse("content://sms/inbox");
		app.getContentResolver().insert(inbox, sms("1250000000000000", "您的验证码:385102，请勿泄露", 1000));
		app.getContentResolver().insert(inbox, sms("10086", "验证码:999999", 2000));
		pay.getContentResolver().notifyChange(Uri.parse("content://mms-sms/conversations"), null);
		assertEquals("receiveSMS(\"385102\")", js(pay));

		bridge.call("showInput", "{\"minlen\":16,\"maxlen\":19,\"title\":\"卡号\",\"xEnabled\":false,"
				+ "\"formatFlag\":true,\"defaultVal\":\"\"}", "onCard");
		fillPopup("6222");
		assertEquals("请输入至少16位", ShadowToast.getTextOfLatestToast());
		fillPopup("6222021234567890");
		assertEquals("onCard(0,\"\",\"6222021234567890\")", js(pay));

		bridge.call("showPassword", "{\"minlen\":6,\"maxlen\":6,\"orderId\":\"P20240001\"}", "onPin");
		fillPopup("123456");
		JSONArray pin = args(pay, "onPin");
		assertEquals(6, pin.getInt(2));
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
		assertEquals("06123456P20240001", new String(rsa.doFinal(Base64.decode(pin.getString(3), Base64.DEFAULT)), "utf-8"));

		assertEquals("{\"errCode\":0,\"errMsg\":\"\"}", bridge.call("goBack", null, null));
		assertEquals("pageBack(\"\")", js(pay));
		String rsp = "{\"orderId\":\"P20240001\",\"respCode\":\"01\"}";
		assertEquals("{\"errCode\":0,\"errMsg\":\"通知完毕！\"}", bridge.call("sendResult", rsp, null));
		idleUntil(() -> !results.isEmpty());
		assertEquals(rsp, results.get(0));
	}

	static ContentValues sms(String from, String body, long date) {
		ContentValues v = new ContentValues();
		v.put("address", from);
		v.put("body", body);
		v.put("date", date);
		v.put("type", 1);
		return v;
	}

	@Test
	public void uploadsAFileForThePage() throws Exception {
		LoadingActivity pay = startPay();
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
		Files.write(file.toPath(), "card photo".getBytes("utf-8"));
		pay.jsBridge.call("uploadFile", new JSONObject().put("fileName", file.getPath()).put("url",
				"http://plugin.brinetec.example/plugin/upload").put("orderId", "P20240001").toString(), "onUpload");
		idleUntil(() -> String.valueOf(js(pay)).startsWith("onUpload("));
		JSONArray up = args(pay, "onUpload");
		assertEquals("0000", up.getString(0));
		try (InputStream in = new URL("http://www.mall.example/statics/uploads/" + up.getString(2)).openStream()) {
			assertArrayEquals("card photo".getBytes("utf-8"), in.readAllBytes());
		}
	}

	@Test
	public void refusesBadRequests() {
		open(LoadingActivity.class, payIntent(null));
		assertEquals("未提交参数Environment！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		open(LoadingActivity.class, payIntent("03"));
		assertEquals("提交参数Environment值不正确！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void queriesTheOrderWhenRestored() {
		ActivityController<LoadingActivity> plugin = Robolectric.buildActivity(LoadingActivity.class, payIntent("00")
				.setClass(RuntimeEnvironment.getApplication(), LoadingActivity.class)).setup();
		idleUntil(() -> shadowOf(plugin.get().webView).getLastLoadedUrl() != null);
		Bundle saved = new Bundle();
		plugin.saveInstanceState(saved).pause().stop().destroy();
		LoadingActivity restored = Robolectric.buildActivity(LoadingActivity.class, new Intent()).create(saved).get();
		idleUntil(restored::isFinishing);
		Intent rsp = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.regou123.CARD_PAY", rsp.getAction());
		assertTrue(rsp.getStringExtra("upPay.Rsp").contains("\"respMsg\":\"订单未支付\""));

		saved.putLong("saveStateTime", System.currentTimeMillis() - 31 * 60 * 1000);
		assertTrue(Robolectric.buildActivity(LoadingActivity.class, new Intent()).create(saved).get().isFinishing());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("brinetec_plugin", 0).getString("ErrorInfo",
				"").contains("\"errCode\":\"1201\""));
	}

	/** Fires the preview surface's callbacks, as the host does once the surface is on screen. */
	static void showSurface(Activity screen) {
		SurfaceView view = (SurfaceView) screen.findViewById(R.id.surfaceview);
		FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGB_565, 800, 480);
		}
	}

	@Test
	public void takesPhotoAndVideoForThePage() throws Exception {
		LoadingActivity pay = startPay();
		pay.jsBridge.call("takePhoto", "{}", "onPhoto");
		assertEquals("onPhoto(1,\"手机未使用SD卡，请插入后再试！\",\"\",\"\")", js(pay));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		pay.jsBridge.call("takePhoto", "{}", "onPhoto");
		IntentForResult shot = shadowOf(pay).getNextStartedActivityForResult();
		PhotoActivity photo = open(PhotoActivity.class, shot.intent);
		showSurface(photo);
		assertTrue(shadowOf(photo.camera).isPreviewing());
		click(photo, R.id.paizhao_bt);
		assertEquals("正在聚焦,请稍等...", ShadowToast.getTextOfLatestToast());
		shadowOf(photo.camera).invokeAutoFocusCallback(true, photo.camera);
		assertTrue(photo.isFinishing());
		// the host's camera hands the saved picture real JPEG data (Robolectric's hands none)
		try (FileOutputStream out = new FileOutputStream(AppConstants.photoTempPath)) {
			Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(pay).receiveResult(shot.intent, shadowOf(photo).getResultCode(), null);
		idleUntil(() -> js(pay).startsWith("onPhoto(0"));
		JSONArray photoArgs = args(pay, "onPhoto");
		assertEquals(AppConstants.photoCompressPath, photoArgs.getString(2));
		assertTrue(photoArgs.getString(3).startsWith("data:image/jpg;base64,"));

		pay.jsBridge.call("recordVideo", "{\"vedioTime\":3}", "onVideo");
		IntentForResult rec = shadowOf(pay).getNextStartedActivityForResult();
		assertEquals(1, rec.requestCode);
		VideoActivity video = open(VideoActivity.class, rec.intent);
		showSurface(video);
		assertFalse(video.confirmButton.isEnabled());
		click(video, R.id.luXiang_bt);
		assertEquals("0/3", text(video, R.id.time));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals("您录制了 3 秒钟的视频", ShadowToast.getTextOfLatestToast());
		click(video, R.id.queren);
		assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
		shadowOf(pay).receiveResult(rec.intent, Activity.RESULT_OK, null);
		JSONArray videoArgs = args(pay, "onVideo");
		assertEquals("录像成功", videoArgs.getString(1));
		assertEquals(AppConstants.videoFilePath, videoArgs.getString(2));
	}
}
