// Stands in for the card-pay plugin's card password popup: fields for the card password, the CVV2 and the validity date,
// and a confirm button.
package com.plugin.camera.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class ConfirmPopup {
	public static PopupWindow show(Context context, View parent, final int minLen, int maxLen, int orientation,
			final CardPinCallback callback) {
		return new InputPopup.Form(context, parent, "请输入银行卡信息", "确定", InputPopup.field(context, "密码", maxLen, true, true),
				InputPopup.field(context, "CVV2", 3, true, true), InputPopup.field(context, "有效期(MMYY)", 4, true, false)) {
			@Override
			void onOk() {
				if (checkLength(0, minLen)) {
					dismiss();
					callback.onConfirm(fields[0].getText().toString(), fields[1].getText().toString(),
							fields[2].getText().toString());
				}
			}
		};
	}
}
