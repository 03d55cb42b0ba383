// Stands in for the card-pay plugin's input popup: a title, one field and a confirm button at the bottom of the screen;
// Form is the popup the other popups of the plugin are built on.
package com.plugin.camera.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

public class InputPopup {
	public static PopupWindow show(Context context, View parent, String title, final int minLen, int maxLen,
			String defaultValue, final boolean notNull, boolean num, int orientation, final ResultCallback callback) {
		EditText field = field(context, title, maxLen, num, false);
		field.setText(defaultValue);
		return new Form(context, parent, title, "确定", field) {
			@Override
			void onOk() {
				String text = fields[0].getText().toString();
				if ((notNull || text.length() > 0) && !checkLength(0, minLen)) {
					return;
				}
				dismiss();
				callback.onResult(text);
			}
		};
	}

	static EditText field(Context context, String hint, int maxLen, boolean num, boolean password) {
		EditText field = new EditText(context);
		field.setHint(hint);
		field.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLen) });
		field.setInputType(num ? InputType.TYPE_CLASS_NUMBER | (password ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : 0)
				: InputType.TYPE_CLASS_TEXT | (password ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
		return field;
	}

	abstract static class Form extends PopupWindow implements View.OnClickListener {
		final Context context;
		final EditText[] fields;
		final Button button;

		Form(Context context, View parent, String title, String buttonText, EditText... fields) {
			super(context);
			this.context = context;
			this.fields = fields;
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(Color.WHITE);
			TextView titleView = new TextView(context);
			titleView.setText(title);
			layout.addView(titleView);
			for (EditText field : fields) {
				layout.addView(field);
			}
			button = new Button(context);
			button.setText(buttonText);
			button.setOnClickListener(this);
			layout.addView(button);
			setContentView(layout);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			setFocusable(true);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		}

		boolean checkLength(int index, int minLen) {
			if (fields[index].length() >= Math.max(minLen, 1)) {
				return true;
			}
			Toast.makeText(context, "请输入至少" + Math.max(minLen, 1) + "位", Toast.LENGTH_SHORT).show();
			return false;
		}

		@Override
		public void onClick(View view) {
			onOk();
		}

		abstract void onOk();
	}
}
