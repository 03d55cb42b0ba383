/*
 * A Dialog with a fluent AlertBuilder. The builder collects a title, a message, an item list or a
 * custom view, button texts with listeners, and colors, sizes, padding and minimum height.
 * create() inflates the alert_dialog_ex layout and shows or hides each section. Content precedence
 * is custom view, then items, then message. The dialog keeps its builder so dismiss can notify the
 * dismiss listener first.
 */
package com.melmevia.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.regou123.R;

public class CustomAlertDialog extends Dialog {

	/**
	 * Must be set before dismiss is called, since dismiss reads it without a null check; create()
	 * sets it.
	 */
	private AlertBuilder builder;

	public AlertBuilder getBuilder() {
		return builder;
	}

	public void setBuilder(AlertBuilder builder) {
		this.builder = builder;
	}

	public CustomAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomAlertDialog(Context context) {
		super(context);
	}

	@Override
	public void dismiss() {
		if (builder.dismissListener != null) {
			// The dismiss listener receives a null view and runs before the real dismissal.
			builder.dismissListener.onClick(null);
		}
		super.dismiss();
	}

	public static class AlertBuilder {
		private Context context;
		private String title;
		private String message;
		private String[] items;
		private boolean cancelable = true;
		private String positiveText;
		private String negativeText;
		private View customView;

		/**
		 * Left package-private, within reach of the Dialog*Listener classes that create() hands
		 * this builder to.
		 */
		View.OnClickListener positiveListener;
		View.OnClickListener negativeListener;
		AdapterView.OnItemClickListener itemClickListener;

		/**
		 * Zero means "not set": create() applies colors and sizes only when they are nonzero, so a
		 * color value of 0 cannot be chosen.
		 */
		private int titleColor;
		private int messageColor;

		private int titleSize;
		private int messageSize;
		private int minHeight;

		/**
		 * Default true; replaced by the flag passed to setPositiveButton or setNegativeButton.
		 */
		boolean positiveDismiss = true;
		boolean negativeDismiss = true;

		private boolean showTitleLine;

		private int paddingLeft;
		private int paddingTop;
		private int paddingBottom;
		private int paddingRight;

		private View.OnClickListener dismissListener;

		public AlertBuilder(Context context) {
			this.context = context;
		}

		public AlertBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public AlertBuilder setTitleColor(int titleColor) {
			this.titleColor = titleColor;
			return this;
		}

		public AlertBuilder setTitleSize(int titleSize) {
			this.titleSize = titleSize;
			return this;
		}
		
		public AlertBuilder setShowTitleLine(boolean showTitleLine) {
			this.showTitleLine = showTitleLine;
			return this;
		}

		public AlertBuilder setMinHeight(int minHeight) {
			this.minHeight = minHeight;
			return this;
		}

		public AlertBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public AlertBuilder setMessageColor(int messageColor) {
			this.messageColor = messageColor;
			return this;
		}

		public AlertBuilder setMessageSize(int messageSize) {
			this.messageSize = messageSize;
			return this;
		}
		
		/**
		 * The argument order is left, top, bottom, right; create() reorders them into
		 * View.setPadding's left, top, right, bottom order.
		 */
		public AlertBuilder setPadding(int l, int t, int b, int r){
			paddingLeft = l;
			paddingTop = t;
			paddingBottom = b;
			paddingRight = r;
			return this;
		}

		public AlertBuilder setItems(String[] items,
				AdapterView.OnItemClickListener itemClickListener) {
			this.items = items;
			this.itemClickListener = itemClickListener;
			return this;
		}

		@SuppressLint("NewApi")
		@SuppressWarnings("deprecation")
		public CustomAlertDialog create() {
			CustomAlertDialog dialog = new CustomAlertDialog(context, R.style.dialogBaseTheme);
			dialog.setContentView(R.layout.alert_dialog_ex);
			// Linked before returning so the overridden dismiss can reach the dismiss listener.
			dialog.setBuilder(this);
			dialog.setCancelable(cancelable);

			TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
			TextView tvTitleXian = (TextView)dialog.findViewById(R.id.tv_titlexian);
			View loTitle = (View) dialog.findViewById(R.id.lo_title);
			// The title row is shown only for a non-null, non-empty title.
			if (this.title != null && !"".equals(title)) {
				tvTitleXian.setVisibility(View.VISIBLE);
				loTitle.setVisibility(View.VISIBLE);
				tvTitle.setText(title);
			} else {
				loTitle.setVisibility(View.GONE);
				tvTitleXian.setVisibility(View.GONE);
			}
			// This runs after the title branch, so the divider's visibility depends only on
			// showTitleLine, whatever the title is.
			if(this.showTitleLine){
				tvTitleXian.setVisibility(View.VISIBLE);
			}else {
				tvTitleXian.setVisibility(View.GONE);
			}

			if (titleColor != 0) {
				tvTitle.setTextColor(titleColor);
			}
			if (titleSize != 0) {
				// TextView.setTextSize with a bare number uses sp units.
				tvTitle.setTextSize(titleSize);
			}

			TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_msg);
			if (messageColor != 0) {
				tvMessage.setTextColor(messageColor);
			}

			if (messageSize != 0) {
				tvMessage.setTextSize(messageSize);
			}
			
			// All padding fields default to 0, so this test passes unless all four are negative;
			// by default the message padding is set to zero.
			if(paddingLeft >= 0 || paddingTop >= 0 || paddingRight >= 0 || paddingBottom >= 0){
				tvMessage.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			}

			ListView lvMsgs = (ListView) dialog.findViewById(R.id.lv_content);
			LinearLayout loView = (LinearLayout) dialog.findViewById(R.id.lo_view);
			if(this.customView != null){
				loView.setVisibility(View.VISIBLE);
				// addView throws if the view already has a parent, which happens when create()
				// runs again on the same builder.
				if (this.customView.getParent() instanceof ViewGroup) {
					((ViewGroup) this.customView.getParent()).removeView(this.customView);
				}
				loView.addView(this.customView);
				tvMessage.setVisibility(View.GONE);
				lvMsgs.setVisibility(View.GONE);
				
			}else if (this.items != null) {
				loView.setVisibility(View.GONE);
				tvMessage.setVisibility(View.GONE);
				lvMsgs.setVisibility(View.VISIBLE);
				// Each row inflates alert_dialog_ex_item and puts the string into its tv_msg view.
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
						R.layout.alert_dialog_ex_item, R.id.tv_msg);
				adapter.addAll(items);
				lvMsgs.setAdapter(adapter);
				lvMsgs.setOnItemClickListener(new DialogItemClickListener(this, dialog));
			} else {
				loView.setVisibility(View.GONE);
				tvMessage.setVisibility(View.VISIBLE);
				lvMsgs.setVisibility(View.GONE);
				tvMessage.setText(message);
			}

			// The button row is hidden only when neither text is set; otherwise each button is
			// shown or hidden on its own.
			if (positiveText == null && negativeText == null) {
				LinearLayout loBtn = (LinearLayout) dialog
						.findViewById(R.id.lo_btn);
				loBtn.setVisibility(View.GONE);
			} else {
				Button btnPosititve = (Button) dialog
						.findViewById(R.id.btn_positive);
				if (positiveText == null) {
					btnPosititve.setVisibility(View.GONE);
				} else {
					btnPosititve.setVisibility(View.VISIBLE);
					btnPosititve.setText(positiveText);
					btnPosititve
							.setOnClickListener(new DialogPositiveListener(this, dialog));
				}

				Button btnNegative = (Button) dialog
						.findViewById(R.id.btn_negative);
				if (negativeText == null) {
					btnNegative.setVisibility(View.GONE);
				} else {
					btnNegative.setVisibility(View.VISIBLE);
					btnNegative.setText(negativeText);
					btnNegative.setOnClickListener(this.negativeListener);
					btnNegative
							.setOnClickListener(new DialogNegativeListener(this, dialog));
				}
			}
			
			RelativeLayout loContent = (RelativeLayout) dialog.findViewById(R.id.lo_content);
			// Applied only for positive values.
			if(this.minHeight > 0){
				loContent.setMinimumHeight(minHeight);
			}

			return dialog;
		}

		public AlertBuilder showNotCancelable() {
			CustomAlertDialog dialog = create();
			// Overrides the cancelable flag that create() applied; the dialog itself is not
			// returned, only the builder, for chaining.
			dialog.setCancelable(false);
			dialog.show();
			return this;
		}

		public void showDialog() {
			CustomAlertDialog dialog = create();
			// Always non-cancelable, regardless of setCancelable.
			dialog.setCancelable(false);
			dialog.show();
		}

		public AlertBuilder setCustomView(View view) {
			this.customView = view;
			return this;
		}
		
		public AlertBuilder setPositiveButton(String positiveText,
				View.OnClickListener positiveListener, boolean dismiss) {
			this.positiveText = positiveText;
			this.positiveListener = positiveListener;
			this.positiveDismiss = dismiss;
			return this;
		}
		

		public AlertBuilder setNegativeButton(String negativeText,
				View.OnClickListener negativeListener, boolean dismiss) {
			this.negativeText = negativeText;
			this.negativeListener = negativeListener;
			this.negativeDismiss = dismiss;
			return this;
		}

		public AlertBuilder setOnDismissListener(
				View.OnClickListener dismissListener) {
			this.dismissListener = dismissListener;
			return this;

		}

		public AlertBuilder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}
	}

}
