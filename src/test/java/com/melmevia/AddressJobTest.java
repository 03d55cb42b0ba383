package com.melmevia;

import static com.melmevia.RecordsJobTest.*;
import static com.melmevia.WonGoodsJobTest.forResult;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.regou123.R;

import kankan.wheel.widget.WheelView;

public class AddressJobTest extends JobTest {

	static DizhiActivity addresses(int rows) {
		DizhiActivity a = open(DizhiActivity.class, wode(R.id.more_dizhi, DizhiActivity.class));
		idleUntil(() -> a.addressAdapter.getCount() == rows);
		return a;
	}

	/** Taps a view of an address row; returns what it started for a result, opened. */
	static <T extends Activity> T tapRow(DizhiActivity a, int pos, int id, Class<T> cls, int request) {
		row(laidOut(a.addressList), pos).findViewById(id).performClick();
		IntentForResult r = forResult(a);
		assertEquals(cls.getName(), r.intent.getComponent().getClassName());
		assertEquals(request, r.requestCode);
		return open(cls, r.intent);
	}

	/** Hands a result back to the screen that started it and waits for the list to reload. */
	static void back(DizhiActivity a, Activity child, int rows) {
		idleUntil(child::isFinishing);
		a.address = null;
		shadowOf(a).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idleUntil(() -> a.address != null && a.addressAdapter.getCount() == rows);
	}

	static void confirm(boolean yes) {
		ShadowDialog.getLatestDialog().findViewById(yes ? R.id.btn_negative : R.id.btn_positive).performClick();
	}

	/** Drags the wheel up by the given number of items. */
	static void spin(WheelView w, int items) {
		float h = 40 * w.getResources().getDisplayMetrics().scaledDensity;
		long t = SystemClock.uptimeMillis();
		w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
		w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 400 - items * h - 1, 0));
		w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 400 - items * h - 1, 0));
	}

	@Test
	public void setsDefaultAndDeletesAddresses() {
		login("13800000001", "123456");
		DizhiActivity a = addresses(3);
		ListView l = laidOut(a.addressList);
		assertEquals("科技园南路88号", rowText(l, 0, R.id.addresss).substring(9));
		assertTrue(row(l, 0).findViewById(R.id.default_iv).isSelected());
		assertEquals(View.VISIBLE, row(l, 2).findViewById(R.id.ll_xunidizhi).getVisibility());
		assertEquals("10001001", rowText(l, 2, R.id.qq));

		row(l, 1).findViewById(R.id.mLinearLayout).performClick();
		awaitToast("设置默认成功!");
		l = laidOut(a.addressList);
		assertTrue(row(l, 1).findViewById(R.id.default_iv).isSelected());
		assertFalse(row(l, 0).findViewById(R.id.default_iv).isSelected());

		row(l, 0).findViewById(R.id.deleteLinearLayout).performClick();
		assertEquals("是否删除此地址！", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
		confirm(false);
		assertEquals(3, a.addressAdapter.getCount());
		row(l, 0).findViewById(R.id.deleteLinearLayout).performClick();
		confirm(true);
		awaitToast("删除成功!");
		assertEquals(2, a.addressAdapter.getCount());
		DizhiActivity again = addresses(2);
		assertEquals("体育西路1号", rowText(laidOut(again.addressList), 0, R.id.addresss).substring(9));
		assertTrue(row(laidOut(again.addressList), 0).findViewById(R.id.default_iv).isSelected());
	}

	@Test
	public void addsAnAddressWithTheRegionPicker() {
		login("13800000002", "123456");
		DizhiActivity d = addresses(1);
		click(d, R.id.img_addaddress);
		click(d, R.id.shiwudizhi);
		IntentForResult r = forResult(d);
		assertEquals(DizhiActivity.addAddressCode, r.requestCode);
		AddAddressActivity a = open(AddAddressActivity.class, r.intent);
		click(a, R.id.bt_addaddress);
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_name, "王明");
		type(a, R.id.et_phone, "+8613800000002");
		click(a, R.id.bt_addaddress);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_phone, "13800000002");
		click(a, R.id.bt_addaddress);
		assertEquals("请输入所在区域", ShadowToast.getTextOfLatestToast());

		click(a, R.id.et_quyu);
		r = forResult(a);
		assertEquals(1, r.requestCode);
		CitiesActivity c = open(CitiesActivity.class, r.intent);
		spin((WheelView) c.findViewById(R.id.id_province), 3);
		spin((WheelView) c.findViewById(R.id.id_city), 1);
		spin((WheelView) c.findViewById(R.id.id_area), 2);
		assertEquals("广东省 深圳市 南山区", text(c, R.id.tv_selectedcity));
		click(c, R.id.btn_ok);
		assertTrue(c.isFinishing());
		shadowOf(a).receiveResult(r.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		assertEquals("广东省 深圳市 南山区", text(a, R.id.et_quyu));
		type(a, R.id.et_jutidizhi, "科技园南路100号");
		click(a, R.id.bt_addaddress);
		assertEquals(AddAddressActivity.ADDRESS_RESULT_CODE, shadowOf(a).getResultCode());
		awaitToast("添加成功!");
		back(d, a, 2);
		assertEquals("广东省深圳市南山区科技园南路100号", rowText(laidOut(d.addressList), 1, R.id.addresss));
	}

	@Test
	public void editsAnAddress() throws Exception {
		login("13800000001", "123456");
		DizhiActivity d = addresses(3);
		EditAddressActivity a = tapRow(d, 1, R.id.updateLinearLayout, EditAddressActivity.class, 104);
		assertEquals("张星", text(a, R.id.et_name));
		assertEquals("广东省广州市天河区", text(a, R.id.et_quyu));
		type(a, R.id.et_youbian, "");
		click(a, R.id.bt_addaddress);
		assertEquals("请输入邮编", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_youbian, "510620");
		type(a, R.id.et_name, "张小星");
		HomeJobTest.breakNetwork(true);
		click(a, R.id.bt_addaddress);
		awaitToast("数据异常!请稍后在试");
		assertFalse(a.isFinishing());
		HomeJobTest.restoreNetwork();
		click(a, R.id.bt_addaddress);
		awaitToast("修改成功!");
		assertEquals(EditAddressActivity.ADDRESS_RESULT_CODE, shadowOf(a).getResultCode());
		back(d, a, 3);
		assertEquals("张小星", rowText(laidOut(d.addressList), 1, R.id.name));
	}

	@Test
	public void addsAndEditsTheVirtualContact() {
		login("13800000001", "123456");
		DizhiActivity d = addresses(3);
		click(d, R.id.xunidizhi);
		assertEquals("您已添加虚拟地址，可通过编辑进行修改！", ShadowToast.getTextOfLatestToast());
		EditXuniActivity e = tapRow(d, 2, R.id.updateLinearLayout1, EditXuniActivity.class, 104);
		assertEquals("10001001", text(e, R.id.et_qq));
		type(e, R.id.et_qq, "");
		click(e, R.id.bt_addaddress);
		assertEquals("请输入QQ号码", ShadowToast.getTextOfLatestToast());
		type(e, R.id.et_qq, "77889900");
		click(e, R.id.bt_addaddress);
		awaitToast("虚拟地址保存成功");
		back(d, e, 3);
		assertEquals("77889900", rowText(laidOut(d.addressList), 2, R.id.qq));

		login("13800000002", "123456");
		DizhiActivity d2 = addresses(1);
		click(d2, R.id.xunidizhi);
		IntentForResult r = forResult(d2);
		assertEquals(104, r.requestCode);
		XuniDizhiActivity x = open(XuniDizhiActivity.class, r.intent);
		type(x, R.id.et_mobile, "13800000002");
		type(x, R.id.et_qq, "20002");
		ShadowToast.reset();
		click(x, R.id.bt_addaddress);
		awaitToast("虚拟地址保存成功");
		back(d2, x, 2);
		assertEquals("20002", rowText(laidOut(d2.addressList), 1, R.id.qq));
	}
}
