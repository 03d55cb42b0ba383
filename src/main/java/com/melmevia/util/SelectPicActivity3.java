/*
 * A picker dialog that delegates to PngPhotoPicker. Taking a photo or picking an image both lead
 * to a crop. The request codes mean camera (5001), gallery (5002) and crop (5003), and the URIs
 * are read from PngPhotoPicker's static fields or the result intent. The crop output is resolved
 * to a file path through MediaStore. It is accepted only for png or jpg names and returned with
 * result code 103.
 */
package com.melmevia.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.regou123.R;

public class SelectPicActivity3 extends Activity implements View.OnClickListener{
	
	private LinearLayout dialogLayout;
	
	private Button takePhotoButton;
	private Button	pickPhotoButton;
	private Button	cancelButton;
	
	public static final String PHOTO_PATH = "photo_path";
	public static final String PHOTO_BITMAP = "photo_btmap";
	
	private String imagePath;
	private Intent resultIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pic_layout);
		initViews();
	}
	
	private void initViews() {

		dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
		dialogLayout.setOnClickListener(this);
		takePhotoButton = (Button) findViewById(R.id.btn_take_photo);
		takePhotoButton .setOnClickListener(this);
		pickPhotoButton = (Button) findViewById(R.id.btn_pick_photo);
		pickPhotoButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		// Reuses the launching intent, so any extras the caller sent come back together with the
		// path.
		resultIntent = getIntent();
		
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_take_photo) {
			PngPhotoPicker.takePhoto(this);
		} else if (v.getId() == R.id.btn_pick_photo) {
			PngPhotoPicker.pickImage(this);
		}  else {
			finish();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Every result code except RESULT_CANCELED is processed, not only RESULT_OK.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 5001:
				// The camera image location comes from the static PngPhotoPicker.cameraImageUri,
				// not from the returned intent.
				if (PngPhotoPicker.cameraImageUri != null) {
					PngPhotoPicker.cropImage(this,PngPhotoPicker.cameraImageUri);
				}
				break;
			case 5002:
				if (data != null) {
					if (data.getData() != null) {
						PngPhotoPicker.cropImage(this,data.getData());
					}
				}
				break;
			case 5003:
				// The crop output location comes from the static PngPhotoPicker.cropImageUri.
				if (PngPhotoPicker.cropImageUri != null) {
					handleImageUri(PngPhotoPicker.cropImageUri);
				}
				break;
			default:
				break;
			}
		}
	}
	
	
	
	private void handleImageUri(Uri selectedImage) {

		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		// imagePath is a field, so if the query returns no cursor, the value left from an earlier
		// call (or null) is checked below.
		Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
		if (cursor != null) {
			// Throws IllegalArgumentException if the provider has no DATA column.
			int column_index = cursor.getColumnIndexOrThrow(filePathColumn[0]);
			cursor.moveToFirst();
			imagePath = cursor.getString(column_index);
			cursor.close();
		}

		// Only the exact endings .png, .PNG, .jpg and .JPG pass; "a.jpeg" or "a.Png" get the error
		// toast, and the activity stays open.
		if (imagePath != null && (imagePath.endsWith(".png") || imagePath.endsWith(".PNG") || imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG"))) {
			resultIntent.putExtra(PHOTO_PATH, imagePath);
			resultIntent.putExtra(PHOTO_BITMAP, imagePath);
			// 103 is a custom result code, so callers must test for it rather than RESULT_OK.
			this.setResult(103, resultIntent);
			finish();
		}
		else {
			Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
		}
	}
	

}
