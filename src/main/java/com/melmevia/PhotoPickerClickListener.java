/*
 * Handles the three buttons of SaidanXQActivity's photo dialog. Take photo opens the camera,
 * writing to the activity's default photo path, with request code 1. Pick photo opens a gallery
 * chooser with request code 0, and cancel only closes the dialog. The activity's onActivityResult
 * must tell the two request codes apart.
 */
package com.melmevia;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.regou123.R;
import com.melmevia.util.ImageFileUtil;
import com.melmevia.util.PhotoPickDialog;

import java.io.File;

class PhotoPickerClickListener implements PhotoPickDialog.OnPhotoOptionListener {

	final SaidanXQActivity activity;

	PhotoPickerClickListener(SaidanXQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionClick(View view) {
		// 点击调用相机或者照片拾取器
		switch (view.getId()) {
		case R.id.btn_take_photo:
			// The dialog is dismissed first, so it closes even when the checks below return early.
			activity.photoDialog.dismiss();
			// 检测sd是否可用
			if (ImageFileUtil.getSdcardPath() == null) {
				Toast.makeText(activity, "请安装SD卡", Toast.LENGTH_SHORT).show();
				return;
			}
			// The limit is three photos; with three paths already stored, the camera is not
			// started. A null list counts as empty.
			if ((activity.photoPaths != null)
					&& activity.photoPaths.size() >= 3) {
				Toast.makeText(activity, "最多只允许拍摄3张照片。", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// 跳转到系统照相机
			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write the full image to this file, so the result must
			// be read from defaultPhotoPath, not from the returned Intent.
			File dstFile = new File(activity.defaultPhotoPath);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(dstFile));
			 // Request code 1 marks a camera result.
			 activity.startActivityForResult(cameraIntent,
					1);
			break;
		case R.id.btn_pick_photo:
			activity.photoDialog.dismiss();
			// 跳转到系统的图库
			Intent galleryIntent = new Intent();
			galleryIntent.setType("image/*");
			galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
			// Request code 0 marks a gallery result.
			galleryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivityForResult(galleryIntent,
					0);
			break;
		case R.id.btn_cancel:
			activity.photoDialog.dismiss();
			break;
		// Any other view id is ignored and leaves the dialog open.
		default:
			break;
		}		
	}
}
