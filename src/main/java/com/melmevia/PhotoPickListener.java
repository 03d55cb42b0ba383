package com.melmevia;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.regou123.R;
import com.melmevia.util.PhotoPickDialog;

import java.io.File;

/**
 * The avatar dialog's buttons. WodeFragment.onActivityResult reads the camera's picture from
 * DCIM/image.jpg under request 1 and the gallery's pick from the result data under request 0.
 */
class PhotoPickListener implements PhotoPickDialog.OnPhotoOptionListener {
	final WodeFragment fragment;

	PhotoPickListener(WodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onOptionClick(View view) {
		fragment.photoDialog.dismiss();
		switch (view.getId()) {
		case R.id.btn_take_photo:
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
						Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "image.jpg")));
			}
			fragment.startActivityForResult(cameraIntent, 1);
			break;
		case R.id.btn_pick_photo:
			Intent galleryIntent = new Intent(Intent.ACTION_PICK);
			galleryIntent.setType("image/*");
			fragment.startActivityForResult(galleryIntent, 0);
			break;
		}
	}
}
