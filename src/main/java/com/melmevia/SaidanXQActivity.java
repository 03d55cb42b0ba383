/*
 * Builds a share post for a won item: the item from the item extra is shown in a header, the user
 * adds photos from the camera or the gallery, and submitShare uploads a title, content and
 * downscaled PNG parts through ApiClient.submitShaidan. Picked file paths collect in photoPaths,
 * which feeds both refreshPhotoViews and the upload, and the back1 to back3 buttons remove entries
 * from it. Camera results are copied from defaultPhotoPath into photoFolder under new names.
 * Title, content, user id, item and photo paths are saved in onSaveInstanceState and read back in
 * onCreate before init runs.
 */
package com.melmevia;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.regou123.R;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.UserSession;
import com.melmevia.model.GetGoodsEntity;
import com.melmevia.api.ApiClient;
import com.melmevia.util.BitmapPartFactory;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.util.ImageFileUtil;
import com.melmevia.util.PhotoPickDialog;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SaidanXQActivity extends BaseActivity {

	private ImageView mainPhotoView;
	private ImageView photo1View;
	private ImageView photo2View;
	private ImageView photo3View;
	private static final int REQUEST_GALLERY = 0;								// 相册选择 值为0
	private static final int REQUEST_CAMERA = 1;								// 相机拍摄	值为1
	private ImageView goodsImage;
	private ImageView backButton;
	private TextView goodsNameView;
	private TextView goodsPriceView;
	private TextView goodsNearView;
	private TextView endTimeView;
	private EditText titleEdit;
	private EditText contentEdit;
	PhotoPickDialog photoDialog;
	private RelativeLayout[] photoLayouts;
	private ImageView[] photoViews;
	private GetGoodsEntity goodsEntity;
	private String shareTitle;
	private String shareContent;
	public static final int MAX_PHOTO_COUNT = 4;
	private String userId;
	/**
	 * Stays null until the first photo arrives; onActivityResult creates it, and submitShare
	 * treats null the same as an empty list.
	 */
	List<String> photoPaths = null;
	/**
	 * Kept as a field, so a gallery result whose data is null queries the Uri left from an earlier
	 * pick.
	 */
	private Uri photoUri;
	String defaultPhotoPath = null;
	StringResponseListener uploadCallback = new ShareOrderResponseListener(this);
	private String photoFolder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saidanxiangqing);
		if (savedInstanceState != null) {
			// Read back before the paths below are set and before init, so restored fields are
			// present when the views are filled; defaultPhotoPath is then recomputed anyway.
			this.onRestoreInstanceState(savedInstanceState);
		}
		defaultPhotoPath = ImageFileUtil.getSdcardPath()+ File.separator + "default.png";

		// A folderName extra, when present, replaces the default folder under the card path.
		if (getIntent().getStringExtra("folderName") == null) {
			this.photoFolder = ImageFileUtil.getSdcardPath()+ File.separator + "TestPhotoFolder";
		} else {
			this.photoFolder = getIntent().getStringExtra("folderName");
		}
		init();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("basktitle", shareTitle);
		outState.putString("baskcontext", shareContent);
		outState.putString("uid", userId);
		outState.putString("defaultPhotoAddress", defaultPhotoPath);
		outState.putSerializable("entity", goodsEntity);
		// The cast holds because every list assigned to photoPaths in this class is an ArrayList
		// or null.
		outState.putStringArrayList("listPhotoNames",(ArrayList<String>) photoPaths);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		shareTitle = savedInstanceState.getString("basktitle");
		userId = savedInstanceState.getString("uid");
		defaultPhotoPath = savedInstanceState.getString("defaultPhotoAddress");
		shareContent = savedInstanceState.getString("baskcontext");
		goodsEntity = (GetGoodsEntity) savedInstanceState.getSerializable("entity");
		photoPaths = savedInstanceState.getStringArrayList("listPhotoNames");
	}
	
	@Override
	protected void initViews() {
		
		RelativeLayout rl_img1=(RelativeLayout)findViewById(R.id.rl_image1);
		RelativeLayout rl_img2=(RelativeLayout)findViewById(R.id.rl_image2);
		RelativeLayout rl_img3=(RelativeLayout)findViewById(R.id.rl_image3);
		
		mainPhotoView = (ImageView) findViewById(R.id.img_phonto);
		photo1View = (ImageView)findViewById(R.id.img_photo1);
		photo2View = (ImageView)findViewById(R.id.img_photo2);
		photo3View = (ImageView)findViewById(R.id.img_photo3);
		
		goodsImage = (ImageView)findViewById(R.id.img_goodsimg);
		
		backButton = (ImageView) findViewById(R.id.img_back);
		
		goodsNameView = (TextView) findViewById(R.id.tv_goodsname);
		goodsPriceView = (TextView) findViewById(R.id.tv_goodsprice);
		goodsNearView = (TextView) findViewById(R.id.tv_goodsnear);
		endTimeView=(TextView) findViewById(R.id.tv_endtime);
		titleEdit = (EditText) findViewById(R.id.tv_basktitle);
		contentEdit = (EditText) findViewById(R.id.et_baskcontext);
		
		// Index i of photoLayouts and photoViews is preview slot i and shows photoPaths entry i.
		photoLayouts = new RelativeLayout[] { rl_img1, rl_img2, rl_img3 };
		photoViews = new ImageView[] { photo1View, photo2View, photo3View };
	}

	@Override
	protected void initData() {
		findViewById(R.id.back1).setOnClickListener(this);
		findViewById(R.id.back2).setOnClickListener(this);
		findViewById(R.id.back3).setOnClickListener(this);
		findViewById(R.id.banksingOK).setOnClickListener(this);
		mainPhotoView.setOnClickListener(this);
		photo1View.setOnClickListener(this);
		photo2View.setOnClickListener(this);
		photo3View.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
	}

	@Override
	protected void initListeners() {
		userId = UserSession.loginUser.getUser_data().getUid();
		goodsEntity = (GetGoodsEntity) getIntent().getSerializableExtra("item");
		// goodsEntity must be non-null here, since its fields fill the image, name, price, issue
		// number and reveal time.
		ImageDisplayHelper.displayImage(this, goodsEntity.getPic_url(),
				goodsImage, false);
		goodsNameView.setText(goodsEntity.getShopname());
		// Price gets a yuan sign prefix; the issue number and reveal time are wrapped in fixed
		// labels.
		goodsPriceView.setText("￥"+goodsEntity.getShop_pice());
		goodsNearView.setText("参与期号：第"+goodsEntity.getShopqishu()+"期");
		endTimeView.setText("揭晓时间："+goodsEntity.getTime());
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.img_phonto:
			showPhotoPicker();
			break;
		case R.id.back1:
			// Each delete button removes the entry at its own slot index; later entries shift down
			// by one, so refreshPhotoViews redraws every slot.
			photoPaths.remove(0);
			refreshPhotoViews();
			break;
		case R.id.back2:
			photoPaths.remove(1);
			refreshPhotoViews();
			break;
		case R.id.back3:
			photoPaths.remove(2);
			refreshPhotoViews();
			break;
		case R.id.banksingOK:
			submitShare();
			break;
		}
	}

	/**
	 * Checks title, then content, then at least one photo, showing only the first failing message;
	 * the request is built only when all pass and a user is logged in.
	 */
	private void submitShare() {
		shareTitle = titleEdit.getText().toString();
		shareContent = contentEdit.getText().toString();
		if (TextUtils.isEmpty(shareTitle)) {
			longToast("请输入标题！");
		} else if (TextUtils.isEmpty(shareContent)) {
			longToast("请输入分享内容！");
		} else if (photoPaths == null || photoPaths.size() == 0) {
			longToast("请选择晒单图片！");
		} else {
			if (UserSession.loginUser != null) {
				String uid = UserSession.loginUser.getUser_data().getUid();
				long time = System.currentTimeMillis();
				// The sign is DensityUtil.hash over the millisecond time, the api key and the uid
				// joined in that order; the same time value is sent as the time parameter so both
				// sides use one value.
				String sign = DensityUtil.hash(new StringBuilder().append(time)
						.append(AppConfig.apiKey).append(uid).toString());
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("sign", sign);
				params.put("uid", uid);
				params.put("time",new StringBuilder().append(time).toString());
				params.put("shopid", goodsEntity.getShopid());
				params.put("title", shareTitle);
				params.put("content", shareContent);
				ArrayList parts = new ArrayList();
				BitmapPartFactory bpf = new BitmapPartFactory();
				// Every path in photoPaths is uploaded, not only the three previewed, and each
				// part is named photo plus its list index.
				for (int i = 0; i < photoPaths.size(); i++) {
					BitmapFactory.Options options=new BitmapFactory.Options();
					// The first decode reads only the size, so the sample factor can be chosen
					// without loading pixels.
					options.inJustDecodeBounds=true;
					BitmapFactory.decodeFile(photoPaths.get(i), options);
					options.inJustDecodeBounds=false;
					// Scale is the height divided by 200, truncated: a 1000-pixel-tall image gives
					// 5, while a 150-pixel one gives 0, which is raised to 1 so it decodes at full
					// size.
					int scale = (int) (options.outHeight / (float) 200);
					if (scale <= 0)
						scale = 1;
					options.inSampleSize = scale;
					options.inJustDecodeBounds=false;					
					Bitmap bitmap= BitmapFactory.decodeFile(photoPaths.get(i), options);//读取bitmap图片
					// Photos that fail to decode are skipped, so there can be fewer parts than
					// paths and gaps in the photo index names.
					if (bitmap != null) {
						// The file name is the current millisecond time plus the index, followed
						// by .png.
						parts.add(bpf.buildPngPart("photo" + i,new StringBuilder().append(System.currentTimeMillis() + i).append(".png").toString(), bitmap));
					}
				}
				ApiClient.submitShaidan(this, params, parts,uploadCallback);
			}else {
				// Reached when no user is logged in; nothing is sent.
				ToastUtil.showToast(this, "上传异常！", Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * Show photo picker.
	 */
	private void showPhotoPicker() {
		// A new dialog is built on each tap, and its click listener receives this activity.
		photoDialog = new PhotoPickDialog(this, R.style.MyDialog,
				new PhotoPickerClickListener(this));
		photoDialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result code other than RESULT_CANCELED is processed, not only RESULT_OK.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case REQUEST_CAMERA:
				// Creates photoFolder when it is missing or when the path exists but is not a
				// directory.
				File file = new File(photoFolder);
				if (!file.exists() || (file.exists() && !file.isDirectory())) {
					file.mkdirs();
				}
				try {
					String photoPath = this.photoFolder + File.separator + ImageFileUtil.generateUuid() + ".png";
					// Copies the image at defaultPhotoPath through compressImageFile into a new
					// uuid-named PNG in photoFolder, so each camera result keeps its own file.
					ImageFileUtil.compressImageFile(defaultPhotoPath, photoPath);
					if (photoPaths == null) {
						photoPaths = new ArrayList<String>();
					}
					photoPaths.add(photoPath);
					refreshPhotoViews();
				} catch (Exception e) {
					// Any exception from the copy lands here; the path is added only after the
					// copy returns, so photoPaths is left unchanged.
					ToastUtil.showShortToast(this, "内存不足！");
				}
				break;
			case REQUEST_GALLERY:
				if (data != null) {
					this.photoUri = data.getData();
				}
				// Asks the media store for the file path column of the picked image's Uri.
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = null;
				try {
					cursor = this.getContentResolver().query(photoUri, filePathColumn, null, null,null);
					// A path is added only when the cursor has a row and the column value is not
					// null.
					if ((cursor != null) && cursor.moveToNext()) {
						int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						String photoPath = cursor.getString(column_index);
						if (photoPaths == null) {
							photoPaths = new ArrayList<String>();
						}
						if (photoPath != null) {
							photoPaths.add(photoPath);
							refreshPhotoViews();
						}
					}
				} finally {
					// The cursor is closed even when the query or the read throws; an error from
					// close itself is ignored.
					if (cursor != null) {
						try {
							cursor.close();
						} catch (Exception e) {
						}
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Refresh photo views.
	 */
	public void refreshPhotoViews() {
		// Slots 0 to 2 show the first three paths and slots beyond the list size are hidden: with
		// two photos, the third slot becomes invisible. Entries past the third are kept in the
		// list but not shown.
		for (int i = 0; i < 3; i++) {
			if (photoPaths.size() > i) {
				photoLayouts[i].setVisibility(View.VISIBLE);
				// 取出bitmap
				BitmapFactory.Options options=new BitmapFactory.Options();
				options.inJustDecodeBounds=true;
				BitmapFactory.decodeFile(photoPaths.get(i), options);
				options.inJustDecodeBounds=false;
				// Uses the same factor as the upload: the height divided by 200, truncated, and
				// never below 1.
				int scale = (int) (options.outHeight / (float) 200);
				if (scale <= 0)
					scale = 1;
				options.inSampleSize = scale;
				options.inJustDecodeBounds=false;
				
				Bitmap image =BitmapFactory.decodeFile(photoPaths.get(i), options);//读取bitmap图片
				BitmapDrawable drawable = new BitmapDrawable(getResources(), image);
				photoViews[i].setImageDrawable(drawable);
			} else {
				photoLayouts[i].setVisibility(View.INVISIBLE);
			}
		}
	}
	
}
