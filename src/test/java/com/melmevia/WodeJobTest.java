package com.melmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.melmevia.constant.UserSession;
import com.melmevia.model.LoginSuccess;
import com.regou123.R;

/** Section G, the Me tab: the account summary (34), the avatar (35) and the profile (45). */
public class WodeJobTest extends JobTest {

	static String pref(String key) {
		return RuntimeEnvironment.getApplication().getSharedPreferences("yiyunqiangbao", 0).getString(key, "");
	}

	@Test
	public void showsMyAccountSummary() {
		WodeFragment wode = open(WodeFragment.class, null);
		assertEquals(View.VISIBLE, wode.findViewById(R.id.login_be).getVisibility());
		click(wode, R.id.more_jilu);
		IntentForResult next = shadowOf(wode).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(WodeFragment.REQUEST_LOGIN, next.requestCode);

		LoginSuccess.UserData me = login("13800000003", "123456").getUser_data();
		WodeFragment w = open(WodeFragment.class, null);
		idleUntil(() -> "热购达人".equals(text(w, R.id.tx_name)));
		assertEquals(View.VISIBLE, w.findViewById(R.id.login_af).getVisibility());
		assertEquals("1000.00", text(w, R.id.tx_money));
		assertEquals(me.getScore(), text(w, R.id.tx_fufen));
		assertEquals(me.getJingyan(), text(w, R.id.tx_jingyan));
		assertEquals("热购中将", text(w, R.id.tx_dengji));
		assertEquals(R.drawable.vip_icon_un, shadowOf(((ImageView) w.findViewById(R.id.img_dengji))
				.getDrawable()).getCreatedFromResId());
		assertTrue(pref("login").contains("热购达人"));
	}

	@Test
	public void changesMyAvatar() {
		login("13800000001", "123456");
		WodeFragment wode = open(WodeFragment.class, null);
		idleUntil(() -> "幸运星".equals(text(wode, R.id.tx_name)));
		click(wode, R.id.img_login1);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shadowOf(wode).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals("未找到存储卡，无法存储照片！", ShadowToast.getTextOfLatestToast());
		click(wode, R.id.img_login1);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
		Intent gallery = nextStarted();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(wode).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse(
				"content://media/external/images/media/7")));
		Intent crop = nextStarted();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(340, crop.getIntExtra("outputX", 0));

		shadowOf(wode).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", (Bitmap) null));
		awaitToast("选择头像错误！");
		// The resume's reload, sent before the upload, is answered first; the panel must still end on
		// the uploaded picture, loaded back from the server.
		String before = pref("login");
		Bitmap picture = Bitmap.createBitmap(340, 340, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		shadowOf(wode).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		new WodeUserDataLoadListener(wode).handleUserData(before);
		awaitToast("上传成功");
		ImageView avatar = (ImageView) wode.findViewById(R.id.img_login1);
		idleUntil(() -> {
			Bitmap shown = avatar.getDrawable() instanceof BitmapDrawable
					? ((BitmapDrawable) avatar.getDrawable()).getBitmap() : picture;
			return shown != picture && shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == Color.BLUE;
		});
		assertTrue(login("13800000001", "123456").getUser_data().getImg().contains("photo/10001_"));
	}

	@Test
	public void editsMyProfile() {
		login("13800000002", "123456");
		WodeFragment wode = open(WodeFragment.class, null);
		click(wode, R.id.img_myinformation);
		UserInforActivity info = open(UserInforActivity.class, nextStarted());
		idleUntil(() -> "小明同学".equals(text(info, R.id.et_username)));
		assertEquals("13800000002", text(info, R.id.tx_mobile));
		type(info, R.id.et_username, "明明");
		type(info, R.id.et_email, "ming@mail.example");
		type(info, R.id.et_qq, "20002");
		click(info, R.id.bt_save);
		awaitToast("保存成功");
		assertTrue(info.isFinishing());
		assertEquals("ming@mail.example", login("13800000002", "123456").getUser_data().getEmail());
		assertEquals("明明", UserSession.loginUser.getUser_data().getUsername());
	}
}
