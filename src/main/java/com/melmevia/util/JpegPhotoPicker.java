/*
 * Starts camera capture, gallery picking and image cropping through system intents, each tagged
 * with a request code that the calling Activity matches in its result callback. Capture and crop
 * first insert a JPEG MediaStore row and keep its URI in a static field. The caller reads
 * cameraImageUri or cropImageUri once the result arrives, before another call replaces it.
 */
package com.melmevia.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class JpegPhotoPicker {

	/**
	 * Request codes the Activity compares in onActivityResult to tell which of the three flows
	 * returned.
	 */
	public static final int REQUEST_TAKE_PHOTO = 5001;
	public static final int REQUEST_PICK_IMAGE = 5002;
	public static final int REQUEST_CROP_IMAGE = 5003;

	/**
	 * Output locations of the latest capture and crop; each new call overwrites them.
	 */
	public static Uri cameraImageUri;
	public static Uri cropImageUri;

	public static void takePhoto(Activity activity) {
		cameraImageUri = createImageUri(activity);
		Intent imageCaptureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera writes the full image to this URI rather than
		// returning a thumbnail in the result.
		imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
		activity.startActivityForResult(imageCaptureIntent,
				REQUEST_TAKE_PHOTO);
	}

	public static void pickImage(Activity activity) {
		// No output URI is created here; the chosen image's URI comes back in the result intent.
		Intent getIntent = new Intent();
		getIntent.setType("image/*");
		getIntent.setAction(Intent.ACTION_GET_CONTENT);
		activity.startActivityForResult(getIntent,
				REQUEST_PICK_IMAGE);
	}

	public static void cropImage(Activity activity, Uri originalImageUri) {

		cropImageUri = createImageUri(activity);
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setDataAndType(originalImageUri, "image/*");
		cropIntent.putExtra("crop", "true");
		// Cropping is fixed at 10 wide to 16 high; with return-data false the crop is written to
		// cropImageUri rather than sent back in the result.
		cropIntent.putExtra("aspectX", 10);
		cropIntent.putExtra("aspectY", 16);
		cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
		cropIntent.putExtra("return-data", false);
		activity.startActivityForResult(cropIntent,
				REQUEST_CROP_IMAGE);
	}

	/**
	 * Inserts a MediaStore row whose display name is the current time as yyyyMMdd_HHmmss and
	 * returns its content URI, using the external volume when storage is mounted and the internal
	 * one otherwise.
	 */
	private static Uri createImageUri(Context context) {
		String status = Environment.getExternalStorageState();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.CHINA);
		long createTime = System.currentTimeMillis();
		String imageName = dateFormat.format(new Date(createTime));
		ContentValues values = new ContentValues(3);
		values.put(ImageColumns.DISPLAY_NAME, imageName);
		values.put(ImageColumns.DATE_TAKEN, createTime);
		values.put(ImageColumns.MIME_TYPE, "image/jpeg");
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} else {
			return context.getContentResolver().insert(
					MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
		}
	}
}
