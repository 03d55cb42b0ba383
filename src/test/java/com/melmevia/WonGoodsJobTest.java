package com.melmevia;

import static com.melmevia.RecordsJobTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.melmevia.model.GetGoodsEntity;
import com.regou123.R;

public class WonGoodsJobTest extends JobTest {

	/** The won-goods list of the session's user, reached from the Me tab. */
	static GetGoodsActivity wonGoods() {
		GetGoodsActivity a = open(GetGoodsActivity.class, wode(R.id.more_huode, GetGoodsActivity.class));
		idleUntil(() -> rows(list(a, R.id.list_huode)) > 0);
		return a;
	}

	/** Taps a view of the list's row and returns the screen it started, built from that Intent. */
	static <T extends Activity> T tapRow(Activity a, int row, int id, Class<T> cls) {
		row(list(a, R.id.list_huode), row).findViewById(id).performClick();
		Intent i = forResult(a).intent;
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return open(cls, i);
	}

	/** The newest screen the app started for a result. */
	static IntentForResult forResult(Activity a) {
		return shadowOf(a).getNextStartedActivityForResult();
	}

	/** Picks the camera in the photo dialog and hands back a shot, as the camera app would. */
	static Intent shoot(SaidanXQActivity a) throws Exception {
		click(a, R.id.img_phonto);
		a.photoDialog.findViewById(R.id.btn_take_photo).performClick();
		Intent camera = forResult(a).intent;
		png(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 600, 800);
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		return camera;
	}

	static void png(String path, int w, int h) throws Exception {
		try (FileOutputStream o = new FileOutputStream(path)) {
			Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}

	@Test
	public void listsTheGoodsIWon() throws Exception {
		login("13800000001", "123456");
		GetGoodsActivity a = wonGoods();
		ListView l = list(a, R.id.list_huode);
		assertEquals(2, rows(l));
		assertEquals("中国移动话费充值卡 100元", rowText(l, 0, R.id.tv_goodsname));
		assertEquals("￥100.00", rowText(l, 0, R.id.tx_price));
		assertEquals("晒　单", rowText(l, 0, R.id.saidan_btn));
		assertTrue(row(l, 0).findViewById(R.id.saidan_btn).isEnabled());
		assertEquals("已晒单", rowText(l, 1, R.id.saidan_btn));
		assertFalse(row(l, 1).findViewById(R.id.saidan_btn).isEnabled());
		row(l, 1).findViewById(R.id.iv_goodsimg).performClick();
		Intent detail = nextStarted();
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(((GetGoodsEntity) item(l, 1)).getShopid(), detail.getStringExtra("gid"));

		Object shop = TestServer.call("shop");
		((java.util.List<?>) shop.getClass().getField("orders").get(shop)).clear();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GetGoodsActivity none = open(GetGoodsActivity.class, null);
		assertTrue(none.findViewById(R.id.tv_btnoc).isShown());
		click(none, R.id.tv_btnoc);
		assertEquals(0, main.tabHost.getCurrentTab());
		assertTrue(none.isFinishing());
	}

	@Test
	public void tracksDeliveryAndConfirmsReceipt() {
		login("13800000006", "123456");
		WuliuActivity w = tapRow(wonGoods(), 0, R.id.tv_pyte, WuliuActivity.class);
		idleUntil(() -> w.logisticsAdapter.getCount() > 0);
		assertEquals("京东E卡 50元", text(w, R.id.tv_goodsname));
		assertEquals("50.00", text(w, R.id.tx_price));
		assertFalse(w.confirmButton.isEnabled());
		assertEquals("", text(w, R.id.et_dizhicontext));
		click(w, R.id.et_dizhicontext);
		IntentForResult dizhi = forResult(w);
		assertEquals(DizhiActivity.class.getName(), dizhi.intent.getComponent().getClassName());
		assertEquals(WuliuActivity.REQUEST_ADDRESS, dizhi.requestCode);

		assertTrue(TestServer.ship(w.getIntent().getStringExtra("id")));
		ActivityController<DizhiActivity> d = Robolectric.buildActivity(DizhiActivity.class, dizhi.intent).setup();
		d.pause().stop();
		shadowOf(w).receiveResult(dizhi.intent, shadowOf(d.get()).getResultCode(), shadowOf(d.get()).getResultIntent());
		idleUntil(() -> w.confirmButton.isEnabled());
		assertEquals(2, w.logisticsAdapter.getCount());
		click(w, R.id.bt_querenshouhuo);
		awaitToast("确认收货成功");
		assertFalse(w.confirmButton.isEnabled());
	}

	@Test
	public void trackingShowsADataErrorWhenTheNetworkFails() {
		login("13800000006", "123456");
		System.setProperty("http.proxyPort", "1");
		try {
			open(WuliuActivity.class, new Intent().putExtra("id", "1025"));
			awaitToast("数据异常");
		} finally {
			TestServer.start();
		}
	}

	@Test
	public void postsAShareOrderWithPhotos() throws Exception {
		login("13800000006", "123456");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GetGoodsActivity g = wonGoods();
		SaidanXQActivity a = tapRow(g, 0, R.id.saidan_btn, SaidanXQActivity.class);
		assertEquals("京东E卡 50元", text(a, R.id.tv_goodsname));
		click(a, R.id.banksingOK);
		assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
		type(a, R.id.tv_basktitle, "E卡到手");
		type(a, R.id.et_baskcontext, "第一次中奖，谢谢热购");
		click(a, R.id.banksingOK);
		assertEquals("请选择晒单图片！", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(a, R.id.img_phonto);
		a.photoDialog.findViewById(R.id.btn_take_photo).performClick();
		assertEquals("请安装SD卡", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent camera = shoot(a);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

		click(a, R.id.img_phonto);
		a.photoDialog.findViewById(R.id.btn_pick_photo).performClick();
		Intent gallery = forResult(a).intent;
		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		png(picked.getPath(), 400, 300);
		Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
		RoboCursor c = new RoboCursor();
		c.setColumnNames(java.util.Arrays.asList(MediaStore.Images.Media.DATA));
		c.setResults(new Object[][] { { picked.getPath() } });
		shadowOf(a.getContentResolver()).setCursor(uri, c);
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals(2, a.photoPaths.size());
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_image2).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.rl_image3).getVisibility());
		shoot(a);
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_image3).getVisibility());
		click(a, R.id.img_phonto);
		a.photoDialog.findViewById(R.id.btn_take_photo).performClick();
		assertEquals("最多只允许拍摄3张照片。", ShadowToast.getTextOfLatestToast());
		String second = a.photoPaths.get(1);
		click(a, R.id.back1);
		assertEquals(second, a.photoPaths.get(0));
		assertEquals(View.INVISIBLE, a.findViewById(R.id.rl_image3).getVisibility());

		click(a, R.id.banksingOK);
		idleUntil(a::isFinishing);
		assertEquals("晒单成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(4, shadowOf(a).getResultCode());
		shadowOf(g).receiveResult(a.getIntent(), 4, new Intent());
		idleUntil(() -> "1".equals(((GetGoodsEntity) item(list(g, R.id.list_huode), 0)).getShaidan()));
		assertEquals("已晒单", rowText(list(g, R.id.list_huode), 0, R.id.saidan_btn));
		MySaiDanActivity mine = open(MySaiDanActivity.class, null);
		ListView l = (ListView) mine.findViewById(R.id.list_saidan);
		idleUntil(() -> l.getCount() > 0);
		laidOut(l);
		assertEquals("E卡到手", rowText(l, 0, R.id.tv_title));
		assertEquals(View.VISIBLE, row(l, 0).findViewById(R.id.img_baskimage2).getVisibility());
		assertEquals(View.INVISIBLE, row(l, 0).findViewById(R.id.img_baskimage3).getVisibility());
	}

	@Test
	public void showsMyShareOrders() {
		login("13800000001", "123456");
		MySaiDanActivity a = open(MySaiDanActivity.class, wode(R.id.more_saidan, MySaiDanActivity.class));
		ListView l = (ListView) a.findViewById(R.id.list_saidan);
		idleUntil(() -> l.getCount() > 0);
		laidOut(l);
		assertEquals(1, rows(l));
		assertEquals("键鼠套装很好用", rowText(l, 0, R.id.tv_title));
		assertEquals("8", rowText(l, 0, R.id.tv_dianzhannum));
		row(l, 0).findViewById(R.id.ll_dianzhan).performClick();
		idleUntil(() -> "9".equals(rowText(l, 0, R.id.tv_dianzhannum)));
		shadowOf(l).performItemClick(0);
		Intent i = nextStarted();
		assertEquals(BaskSingleActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(0, i.getIntExtra("type", -1));
		row(l, 0).findViewById(R.id.ll_commnu).performClick();
		Intent c = nextStarted();
		assertEquals(1, c.getIntExtra("type", -1));
		assertEquals(i.getStringExtra("sid"), c.getStringExtra("sid"));

		login("13800000005", "123456");
		MySaiDanActivity none = open(MySaiDanActivity.class, null);
		idleUntil(() -> ((ListView) none.findViewById(R.id.list_saidan)).getEmptyView().isShown());
		assertEquals("您暂无晒单！", ((android.widget.TextView) ((ListView) none.findViewById(R.id.list_saidan)).getEmptyView().findViewById(R.id.tv_message)).getText().toString());
	}
}
