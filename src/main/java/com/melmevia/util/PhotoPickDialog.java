/*
 * Three-button dialog for taking a photo, picking one or cancelling. Every button click is
 * forwarded unchanged to a listener, which tells the buttons apart by the clicked view.
 */
package com.melmevia.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.regou123.R;

public class PhotoPickDialog extends Dialog implements View.OnClickListener{

	
	private Context mContext;
	private Button takePhotoButton;
	private Button pickPhotoButton;
	private Button cancelButton;
	
	private OnPhotoOptionListener listener;
	
	public PhotoPickDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	/**
	 * This is the only constructor that sets the listener, and onClick needs it.
	 */
	public PhotoPickDialog(Context context, int theme, OnPhotoOptionListener listener) {
		super(context, theme);
		this.mContext = context;
		this.listener = listener; 
	}

	/**
	 * Runs on the first show or create call, so the buttons are bound only from then on.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_photo);
		takePhotoButton = (Button) findViewById(R.id.btn_take_photo);
		pickPhotoButton = (Button) findViewById(R.id.btn_pick_photo);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		takePhotoButton.setOnClickListener(this);
		pickPhotoButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
	
	/**
	 * Does not dismiss the dialog; the listener decides what happens.
	 */
	@Override
	public void onClick(View v) {
		listener.onOptionClick(v);
	}
	
	public interface OnPhotoOptionListener{
		public void onOptionClick(View v);
	}

}
