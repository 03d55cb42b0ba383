/*
 * Starts camera capture, gallery picking and cropping through system intents, each tagged with a
 * request code that the calling Activity matches in its result. Capture and crop first insert a
 * PNG-typed MediaStore row and store its URI in a static field. The caller reads that field after
 * the result arrives, before the next call replaces it.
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

public class PngPhotoPicker {

	/**
	 * Same values as JpegPhotoPicker's request codes; the Activity matches them in
	 * onActivityResult.
	 */
	public static final int REQUEST_TAKE_PHOTO = 5001;
	public static final int REQUEST_PICK_IMAGE = 5002;
	public static final int REQUEST_CROP_IMAGE = 5003;

	/**
	 * Where the latest capture and crop will be written; each new call overwrites them.
	 */
	public static Uri cameraImageUri;
	public static Uri cropImageUri;

	public static void takePhoto(Activity activity) {
		cameraImageUri = createImageUri(activity);
		Intent imageCaptureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera saves the full image to this URI instead of returning a thumbnail.
		imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
		activity.startActivityForResult(imageCaptureIntent,
				REQUEST_TAKE_PHOTO);
	}

	public static void pickImage(Activity activity) {
		// No output URI is prepared; the picked image's URI arrives in the result intent.
		Intent getIntent = new Intent();
		getIntent.setType("image/*");
		getIntent.setAction(Intent.ACTION_GET_CONTENT);
		activity.startActivityForResult(getIntent,
				REQUEST_PICK_IMAGE);
	}

	public static void cropImage(Activity activity, Uri originalImageUri) {

		cropImageUri = createImageUri(activity);
		// No aspect extras are set, so the crop frame is free; return-data false sends the crop to
		// cropImageUri instead of the result.
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setDataAndType(originalImageUri, "image/*");
		cropIntent.putExtra("crop", "true");
		cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
		cropIntent.putExtra("return-data", false);
		activity.startActivityForResult(cropIntent,
				REQUEST_CROP_IMAGE);
	}

	/**
	 * Inserts a MediaStore row named by the current time in yyyyMMdd_HHmmss form with type
	 * image/png, choosing the external volume when mounted and the internal one otherwise.
	 */
	private static Uri createImageUri(Context context) {
		String status = Environment.getExternalStorageState();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.CHINA);
		long createTime = System.currentTimeMillis();
		String imageName = dateFormat.format(new Date(createTime));
		ContentValues values = new ContentValues(3);
		values.put(ImageColumns.DISPLAY_NAME, imageName);
		values.put(ImageColumns.DATE_TAKEN, createTime);
		values.put(ImageColumns.MIME_TYPE, "image/png");
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} else {
			return context.getContentResolver().insert(
					MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
		}
	}
}
