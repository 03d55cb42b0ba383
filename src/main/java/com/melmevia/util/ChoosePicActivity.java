/*
 * An activity shown as a picture-chooser dialog. The pick button opens the gallery and returns the
 * chosen image's file path. The take-photo button has the camera save a timestamped JPEG under
 * DCIM/Camera, then passes that file to the crop activity, which writes a 600x600 square to
 * another new file in the same folder. Each path goes back to the caller in the PHOTO_PATH extra
 * with RESULT_OK. Any other tap finishes without a result, and cropUri is kept across recreation
 * through the saved instance state.
 */
package com.melmevia.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.regou123.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChoosePicActivity extends Activity implements View.OnClickListener{
	
	public static final String PHOTO_PATH = "photo_path";
	public static final String PHOTO_BITMAP = "photo_btmap";
	private static final int STYLE_NONE = 0;
	private static final int STYLE_SINGLE = 1;
	private static final int STYLE_TRIPLE = 3;
	private static final int STYLE_QUINTUPLE = 5;
	private final String LOG_TAG = "ChoosePicActivity";
	
	/**
	 * Request codes tell onActivityResult which launched activity is returning.
	 */
	protected static final int REQUEST_CROP = 3021;
	protected static final int REQUEST_TAKE_PHOTO = 3023;
	private static final int REQUEST_PICK_PHOTO = 456;
	
	private static Uri pendingUri = null;
	/**
	 * Computed once at class load from the external storage root; camera photos and crop outputs
	 * are all written here.
	 */
	private static final File CAMERA_DIR = new File(Environment.getExternalStorageDirectory()+ "/DCIM/Camera");

	/**
	 * Set by takePhoto and read back by the REQUEST_TAKE_PHOTO branch when the camera returns.
	 */
	protected File photoFile;
	/**
	 * Destination of the crop output, assigned each time a crop or crop-pick intent is built, and
	 * read by the REQUEST_CROP branch.
	 */
	protected Uri cropUri;
	
	private LinearLayout dialogLayout;
	private Button takePhotoButton;
	private Button pickPhotoButton;
	
	private Intent resultIntent;
	private String currentPath;
	private BitmapCallback callback;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pic_layout);
		initViews();
		// Restores the crop destination so a crop result that arrives after the activity was
		// recreated can still find its file.
		if (savedInstanceState != null) {
			cropUri = savedInstanceState.getParcelable("crop_uri");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved because the activity may be destroyed while the crop app is in front.
		outState.putParcelable("crop_uri", cropUri);
	}
	
	private void initViews(){
		dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
		dialogLayout.setOnClickListener(this);
		takePhotoButton = (Button) findViewById(R.id.btn_take_photo);
		takePhotoButton.setOnClickListener(this);
		pickPhotoButton = (Button) findViewById(R.id.btn_pick_photo);
		pickPhotoButton.setOnClickListener(this);
		Button cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		// Starts empty and collects the extras handed back through setResult.
		resultIntent = new Intent();
	}
	
	@Override
	public void onClick(View v) {
		// The dialog background and the cancel button both fall through to the final branch and
		// finish without a result.
		if (v.getId() == R.id.btn_pick_photo) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_PICK_PHOTO);
		} else if (v.getId() == R.id.btn_take_photo) {
			// The photo file lives on external storage, so when it is not mounted the tap does
			// nothing.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				takePhoto();
			}
		} else {
			finish();
		}
	}
	
	protected void startPick(){
		try{
			// Uses REQUEST_CROP, so the result is handled by the crop branch, which reads the path
			// from cropUri.
			startActivityForResult(buildPickIntent(), REQUEST_CROP);
		}catch(ActivityNotFoundException e){
			
		}
	}
	
	protected void takePhoto(){
		try {
			// The boolean result of mkdirs is ignored; it is false when the folder already exists.
			CAMERA_DIR.mkdirs();
			photoFile = new File(CAMERA_DIR, generateFileName());
			Log.e("", ""+photoFile);
	        // The camera writes the full image to the EXTRA_OUTPUT file instead of returning it in
	        // the result intent.
	        startActivityForResult(buildCameraIntent(photoFile), REQUEST_TAKE_PHOTO);
		} catch (ActivityNotFoundException e) {
        	Toast.makeText(this, "图片保存失败！", Toast.LENGTH_SHORT).show();
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	private String generateFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted 'IMG' is a literal and the rest is date and time to the second, so two calls
		// within the same second produce the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}
	
	public Intent buildCameraIntent(File output) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
		return intent;
	}

	/** create intent to pick photo, result will be saved in {@link #cropUri} */
	public Intent buildPickIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		// These extras ask the handling app to crop 1:1 to 600x600 and write to EXTRA_OUTPUT
		// instead of returning bitmap data; the outcome depends on the app that answers.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 600);
		intent.putExtra("outputY", 600);
		intent.putExtra("return-data", false);
		cropUri = Uri.fromFile(new File(CAMERA_DIR, generateFileName()));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
		return intent;
	}
	
	protected void cropPhoto(File f){
		try {
			Log.e("", "f=="+f);
			Uri uri = Uri.fromFile(f);
			Log.e("", "Uri=="+uri);
			// An ActivityNotFoundException from a missing crop handler is caught below as a
			// generic Exception, which shows a failure toast.
			startActivityForResult(buildCropIntent(uri), REQUEST_CROP);
		} catch (Exception e) {
			Toast.makeText(this, "图片剪切失败！", Toast.LENGTH_SHORT).show();
		}
	}
	
    public Intent buildCropIntent(Uri uri) {
        // An implicit action string, so it resolves only if some installed app registers it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("return-data", false);
        // Each call allocates a new output file URI and replaces the previous cropUri.
        cropUri = Uri.fromFile(new File(CAMERA_DIR, generateFileName()));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        return intent;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent){
    	// Cancelled or failed results fall through untouched, leaving the dialog open.
    	if(resultCode == Activity.RESULT_OK){
    		switch(requestCode){
    		case REQUEST_PICK_PHOTO:
    			if (imageReturnedIntent != null) {
					Uri uri = imageReturnedIntent.getData();
					String path = null;
					// A URI with an authority, such as a content URI, is resolved through the
					// MediaStore DATA column; a URI without one uses its own path directly.
					if (!TextUtils.isEmpty(uri.getAuthority())) {
						Cursor cursor = getContentResolver().query(uri,
								new String[] { MediaStore.Images.Media.DATA },
								null, null, null);
						// With no cursor, the activity shows a toast and stays open.
						if (null == cursor) {
							Toast.makeText(this, "\u5267\u5896\u5a0c\u2103\u58d8\u9352\ufffd\u9365", Toast.LENGTH_SHORT)
									.show();
							return;
						}
						int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
						// moveToFirst returns false on an empty result, which leaves path null and
						// leads to the error toast below.
						if (cursor.moveToFirst() && dataIndex >= 0) {
							path = cursor.getString(dataIndex);
						}
						cursor.close();
						if (TextUtils.isEmpty(path)) {
							Toast.makeText(this, "图片选择出错！", Toast.LENGTH_SHORT).show();
							return;
						}
					} else {
						path = uri.getPath();
					}
					resultIntent.putExtra(PHOTO_PATH, path);
					setResult(RESULT_OK, resultIntent);
					finish();
				}
				else{
					// A null result intent only shows a toast, and the activity stays open.
					Toast.makeText(this, "\u9365\u5267\u5896\u5a0c\u2103\u58d8\u9352\ufffd", Toast.LENGTH_SHORT).show();
					return;
				}
					break;
					
    		case REQUEST_TAKE_PHOTO:
    			// A camera result leads straight into cropping the saved photo.
    			cropPhoto(photoFile);
    			break;
    		case REQUEST_CROP:
    			// The cropped file's path comes from cropUri, not from the returned intent.
    			String cropPath = cropUri.getPath();
    			if(TextUtils.isEmpty(cropPath)){
    				Toast.makeText(this, "图片选择出错！", Toast.LENGTH_SHORT).show();
    				return;
    			}
    			resultIntent.putExtra(PHOTO_PATH, cropPath);
    			setResult(RESULT_OK, resultIntent);
    			finish();
    			break;
    			
    		default:
    			break;
    		}
    		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
    	}
    }
    
	public void setCallback(BitmapCallback callback) {
		this.callback = callback;
	}

}
