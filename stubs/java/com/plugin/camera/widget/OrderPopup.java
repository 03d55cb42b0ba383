// Stands in for the card-pay plugin's pay password popup: one numeric password field and a confirm button.
package com.plugin.camera.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class OrderPopup {
	public static PopupWindow show(Context context, View parent, final int minLen, int maxLen, int orientation,
			final PinCallback callback) {
		return new InputPopup.Form(context, parent, "请输入支付密码", "确定", InputPopup.field(context, "支付密码", maxLen, true, true)) {
			@Override
			void onOk() {
				if (checkLength(0, minLen)) {
					dismiss();
					callback.onConfirm(fields[0].getText().toString());
				}
			}
		};
	}
}
