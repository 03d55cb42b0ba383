/*
 * Profile screen hosted inside MainActivity that shows either a logged-in or a logged-out panel.
 * It reloads user data from the server whenever it resumes, and most entries send a logged-out
 * user to LoginActivity with REQUEST_LOGIN; a result of 101 then fills the logged-in panel.
 * Changing the avatar chains a pick dialog, a camera or gallery result, the system crop screen and
 * an upload. userId is set only by refreshLoggedInUi and read by the sign-in entry and the upload.
 * avatarBitmap carries a cropped image into the next panel refresh.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.regou123.R;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.UserSession;
import com.melmevia.model.LoginSuccess;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.util.PhotoPickDialog;
import com.melmevia.util.ToastUtil;
import com.melmevia.view.CircleImageView;

import java.io.File;

/**
 * 我的界面
 */
public class WodeFragment extends BaseActivity implements View.OnClickListener{
	/**
	 * Request code for login and for most logged-in screens; a result of 101 for it refreshes the
	 * logged-in panel.
	 */
	public static final int REQUEST_LOGIN = 100;// 请求码
	public LoginSuccess loginInfo;
	/**
	 * Request code for the settings screen; a result of 107 for it switches back to the logged-out
	 * panel.
	 */
	private static final int REQUEST_RECORD = 106;
	private TextView loginText, signText,   nameText, moneyText, scoreText, expText,levelText;
	private ImageView profileImage, settingImage, loginImage, levelIcon;
	private LinearLayout layoutRecord, layoutSignIn ,layoutSaidan,layoutGetGoods, layoutNewbie,layoutAddress, layoutRedPacket,layoutInviteCode,layoutInviteFriends;
	private boolean isLoggedInCached = false;
	private SharedPreferences prefs = null;
	/**
	 * Passed to the image helper when the avatar is loaded from its URL, then set to true.
	 */
	boolean avatarLoaded = true;
	CircleImageView avatarView;
	PhotoPickDialog photoDialog;
	/**
	 * Cropped avatar kept after the upload starts; refreshLoggedInUi shows it once instead of the
	 * URL image and then clears it.
	 */
	Bitmap avatarBitmap;
	/**
	 * File name inside the public DCIM folder that the gallery branch hands to the crop screen.
	 */
	private static final String PHOTO_FILE_NAME = "image.jpg";// 图像存放的位置名称// 为响应0，1，2的常量，用以区分结果
	/**
	 * Request code 0 is also tested in onActivityResult for the cart-tab switch, so a code-0
	 * result with data goes through both checks.
	 */
	private static final int PHOTO_FROM_CAMERA_CODE = 0;
	private static final int PHOTO_FROM_GALLERY_CODE = 1;
	private static final int PHOTO_CROP_CODE = 2;
	Uri photoUri;
	/**
	 * Exactly one of these two panels is visible; refreshLoggedInUi and the settings result toggle
	 * them.
	 */
	public RelativeLayout loggedOutPanel; // 未登录面 板
	public RelativeLayout loggedInPanel; // 已登录面板
	private MainActivity mainTab;
	/**
	 * Host activity taken from getParent, used only to switch to the cart tab.
	 */
	private MainActivity mainActivity;
	/**
	 * Null until refreshLoggedInUi has run at least once.
	 */
	private String userId;
	private String unusedTextN;
	private String unusedTextO;
	private String unusedTextP;
	private String unusedTextQ;
	public static final String EXTRA_PHOTO_BITMAP = "photo_btmap";
	public static final String EXTRA_PHOTO_PATH = "photo_path";
	
	public static final int REQUEST_EXTRA = 3;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// getParent returns the containing activity when this screen is embedded as a tab; the
			// cast requires that container to be MainActivity.
			mainActivity = (MainActivity) getParent();
			setContentView(R.layout.activity_wode);
			init();
		}
	
	@Override
	protected void initViews() {
		loginText = (TextView) findViewById(R.id.tx_login);
		signText = (TextView) findViewById(R.id.tx_sign);
		profileImage = (ImageView) findViewById(R.id.img_myinformation);
		layoutSignIn = (LinearLayout) findViewById(R.id.main_qiandao);
		layoutRecord = (LinearLayout) findViewById(R.id.more_jilu);
		layoutGetGoods = (LinearLayout) findViewById(R.id.more_huode);
		layoutSaidan = (LinearLayout) findViewById(R.id.more_saidan);
		layoutAddress = (LinearLayout) findViewById(R.id.more_dizhi);
		layoutNewbie = (LinearLayout) findViewById(R.id.more_xinshou);
		layoutRedPacket = (LinearLayout) findViewById(R.id.hongbao);
		layoutInviteCode = (LinearLayout) findViewById(R.id.tianxieyaoqingma);
		layoutInviteFriends = (LinearLayout) findViewById(R.id.yaoqinghaoyou);
		loggedOutPanel = (RelativeLayout) findViewById(R.id.login_be);
		loggedInPanel = (RelativeLayout) findViewById(R.id.login_af);
		nameText = (TextView) findViewById(R.id.tx_name);
		moneyText = (TextView) findViewById(R.id.tx_money);
		scoreText = (TextView) findViewById(R.id.tx_fufen);
		expText = (TextView) findViewById(R.id.tx_jingyan);
		levelText = (TextView) findViewById(R.id.tx_dengji);
		avatarView = (CircleImageView) findViewById(R.id.img_login1);
		settingImage = (ImageView) findViewById(R.id.img_setting);
		loginImage = (ImageView) findViewById(R.id.img_login);
		levelIcon = (ImageView) findViewById(R.id.img_dengji);

	}
	
	
	@Override 
	protected void onResume() {
		super.onResume();
		// The two checks are independent, so a user who passes both triggers two requests on every
		// resume.
		if (UserSession.isLoggedIn()) {
			loadUserInfo();
		}
		if (UserSession.isRegistered()) {
			loadUserStats();
		}
	}

	@Override
	protected void initData() {
		layoutNewbie.setOnClickListener(this);
		layoutSaidan.setOnClickListener(this);
		layoutGetGoods.setOnClickListener(this);
		layoutRecord.setOnClickListener(this);
		loginText.setOnClickListener(this);
		signText.setOnClickListener(this);
		profileImage.setOnClickListener(this);
		layoutSignIn.setOnClickListener(this);
		findViewById(R.id.ll_chongzhi).setOnClickListener(this);
		findViewById(R.id.ll_mingxi).setOnClickListener(this);
		layoutAddress.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		settingImage.setOnClickListener(this);
		loginImage.setOnClickListener(this);
		layoutRedPacket.setOnClickListener(this);
		layoutInviteCode.setOnClickListener(this);
		layoutInviteFriends.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		// Sends the same two requests as onResume.
		if (UserSession.isLoggedIn()) {
			loadUserInfo();
		}
		if (UserSession.isRegistered()) {
			loadUserStats();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
		case R.id.more_xinshou:
			startActivity(new Intent(this, XinShouActivity.class));
			break;
		case R.id.more_saidan:
			if (!UserSession.isLoggedIn()) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, REQUEST_LOGIN);
			} else {
				startActivity(new Intent(this, MySaiDanActivity.class));
			}
			break;
		case R.id.main_qiandao:
		{
			if (!UserSession.isLoggedIn()) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, REQUEST_LOGIN);
			} else {
				// The sign-in screen gets userId and is opened for REQUEST_LOGIN, so a 101 result
				// from it also refreshes the panel.
				Intent intent = new Intent(this, QiandaoActivity.class);
				intent.putExtra("uid", userId);
				startActivityForResult(intent, REQUEST_LOGIN);
			}
			break;
		}
		case R.id.img_myinformation:
			if (!UserSession.isLoggedIn()) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, REQUEST_LOGIN);
			} else {
				Intent intent = new Intent(this, UserInforActivity.class);
				startActivityForResult(intent, REQUEST_LOGIN);
			}

			break;
		case R.id.img_setting:
			// Opened with REQUEST_RECORD so that a 107 result shows the logged-out panel.
			Intent intent = new Intent(this, SetActivity.class);
			startActivityForResult(intent, REQUEST_RECORD);
			break;
		case R.id.img_login:
			Intent intent1 = new Intent(this, LoginActivity.class);
			startActivityForResult(intent1, REQUEST_LOGIN);
			break;
		case R.id.tx_login:
			Intent intent2 = new Intent(this, LoginActivity.class);
			startActivityForResult(intent2, REQUEST_LOGIN);
			break;
		case R.id.tx_sign:
			Intent intent3 = new Intent(this, LoginActivity.class);
			intent3.putExtra("pyte", 1);//表示跳到注册页面
			// Started without a result request, so returning from registration does not refresh
			// the panel.
			startActivity(intent3);
			break;
		case R.id.img_login1:
			showPhotoDialog();
			break;
		case R.id.ll_chongzhi:// 充值
			if (!UserSession.isLoggedIn()) {
				Intent intent4 = new Intent(this, LoginActivity.class);
				startActivityForResult(intent4, REQUEST_LOGIN);
			} else {
				startActivityForResult(new Intent(this, MoneyActivity.class), REQUEST_LOGIN);
			}
			break;
		case R.id.ll_mingxi:// 明细
			if (!UserSession.isLoggedIn()) {
				Intent intent5 = new Intent(this, LoginActivity.class);
				startActivityForResult(intent5, REQUEST_LOGIN);
			} else {
				startActivity(new Intent(this, MoneyInforActivity.class));
			}
			break;
		case R.id.more_jilu:
			if (!UserSession.isLoggedIn()) {
				Intent intent6 = new Intent(this, LoginActivity.class);
				startActivityForResult(intent6, REQUEST_LOGIN);
			} else {
				startActivity(new Intent(this, QiangbaojiluActivity.class));
			}
			break;
		case R.id.more_huode:
			if (!UserSession.isLoggedIn()) {
				Intent intent7 = new Intent(this, LoginActivity.class);
				startActivityForResult(intent7, REQUEST_LOGIN);
			} else {
				startActivity(new Intent(this, GetGoodsActivity.class));
			}

			break;
		case R.id.hongbao:
			if (!UserSession.isLoggedIn()) {
				Intent intent8 = new Intent(this, LoginActivity.class);
				startActivityForResult(intent8, REQUEST_LOGIN);
			} else {
				startActivity(new Intent(this, HongbaoActivity.class));
			}
			break;
		case R.id.more_dizhi:
			if (!UserSession.isLoggedIn()) {
				Intent intent9 = new Intent(this, LoginActivity.class);
				startActivityForResult(intent9, REQUEST_LOGIN);
			} else {
				startActivity(new Intent(this, DizhiActivity.class));
			}
			break;
		case R.id.yaoqinghaoyou://邀请好友
			// When logged out this entry opens the invite-rules screen, not the login screen.
			if (!UserSession.isLoggedIn()) 
			{
				Intent intent12 = new Intent(this, YaoqinghaoyouguizeActivity.class);
				startActivityForResult(intent12, REQUEST_LOGIN);
			} else 
			{
				startActivity(new Intent(this, YaoqinghaoyouActivity.class));
			}
			break;
		case R.id.tianxieyaoqingma:///填写邀请码
			if (!UserSession.isLoggedIn()) 
			{
				Intent intent10 = new Intent(this, LoginActivity.class);
				startActivityForResult(intent10, REQUEST_LOGIN);
			} else 
			{
				// An invite code counts as not yet entered when it is empty or "0"; any other
				// value shows the already-filled toast.
				if(TextUtils.isEmpty(UserSession.loginUser.getUser_data().getYaoqing()) 
						|| UserSession.loginUser.getUser_data().getYaoqing().equals("0") )
				{
					startActivity(new Intent(this, TianxieyaoqingmaActivity.class));
				}else 
				{
					ToastUtil.showIconToast(this, R.drawable.tisi, "您已经填写过邀请码！");
				}
			}
			break;
		default:
			break;
		}

	}
	
	private void showPhotoDialog()
	{
		photoDialog = new PhotoPickDialog(this,
				R.style.MyDialog,
				new PhotoPickListener(
						this));
		photoDialog.show();
	}
	
	
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// 101 is the result that login-related screens return here.
		if (requestCode == REQUEST_LOGIN && resultCode == 101) {
			refreshLoggedInUi();
		}
		// Needs non-null data, request code 0 and the result code held in AppConfig.requestCode.
		if ((data != null && requestCode == 0 && resultCode == AppConfig.requestCode)) {
			mainActivity.switchToCartTab();
		}
		if (requestCode == REQUEST_RECORD && resultCode == 107) {

			// 在退出时回复 未登录面板
			loggedInPanel.setVisibility(View.GONE);
			loggedOutPanel.setVisibility(View.VISIBLE);
			
		}
		
		// Photo branches run only for non-cancelled results; the checks above are not else-if
		// branches, so a result can match several of them.
		if(resultCode != RESULT_CANCELED)
		{
			switch (requestCode) {
			case PHOTO_FROM_CAMERA_CODE:
				if (data != null) {
					// The camera result is cropped from the URI carried in the returned data.
					cropPhoto(data.getData());
				}
	            break;
	        case PHOTO_FROM_GALLERY_CODE:
	            // The gallery branch crops the fixed image.jpg in public DCIM, not the returned
	            // data, and only when external storage is mounted.
	            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
	                //返回 File 对象，表示一个可以存放共享照片的地方，该目录对其他应用是可见的
	                 File externalStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
	                 photoUri = Uri.fromFile(new File(externalStorageDirectory, PHOTO_FILE_NAME));
	                 cropPhoto(photoUri);
	            }else{
	                Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
	            }
	            break;
	        case PHOTO_CROP_CODE://剪切图片返回
	            if(data != null){
	            	uploadCroppedAvatar(data);
	            }
	            break;
	        default:
				break;
		}
	}

		super.onActivityResult(requestCode, resultCode, data);
	}	
	
	/**
	 * Starts the system crop action for a 1:1 square scaled to 340 by 340; with return-data set,
	 * the bitmap comes back in the extra "data" under PHOTO_CROP_CODE.
	 */
	public void cropPhoto(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");//发送裁剪信号
		intent.putExtra("aspectX", 1);  //裁剪比例1：1
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 340); //限制大小
		intent.putExtra("outputY", 340);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_CROP_CODE);
	}

		private void uploadCroppedAvatar(Intent data) 
		{
			// Reads the cropped bitmap from the "data" extra that cropPhoto requested.
			avatarBitmap = (Bitmap)data.getExtras().getParcelable("data");
			if (avatarBitmap == null) {
				ToastUtil.showShortToast(this, "选择头像错误！");
			} else {
				// Uploads using userId, so the panel must have been refreshed first for the uid to
				// be set.
				ApiClient.uploadHeadImage(this, userId, avatarBitmap,
						new  WodeHeadPhotoUploadListener(this));
			}
			
		}

	//显示已登录面板并填充用户信息
	final void refreshLoggedInUi() 
	{
			// Reads every value from UserSession.loginUser, which must be set before this is
			// called.
			loggedInPanel.setVisibility(View.VISIBLE);
			loggedOutPanel.setVisibility(View.GONE);
			loginInfo = UserSession.loginUser;
			String name = loginInfo.getUser_data().getUsername();
			String score = loginInfo.getUser_data().getScore();
			String exp = loginInfo.getUser_data().getJingyan();
			String money = loginInfo.getUser_data().getMoney();
			String level = loginInfo.getUser_data().getDengji_name();
			userId = loginInfo.getUser_data().getUid();
			// With no fresh bitmap the avatar is reloaded from the user's image URL through a
			// cache-clearing call; otherwise the local bitmap is shown.
			if (avatarBitmap == null) {
				ImageDisplayHelper.displayImageClearCache(this, loginInfo
						.getUser_data().getImg(), avatarView,
						false, avatarLoaded);
				avatarLoaded = true;
			} else {
				avatarView.setImageBitmap(avatarBitmap);
			}
			// Cleared so the next refresh falls back to the URL image.
			avatarBitmap = null;

			nameText.setText(name);
			moneyText.setText(money + "");
			scoreText.setText(score);
			expText.setText(exp);
			if ("".equals(level)) {
				levelIcon.setImageResource(R.drawable.vip_icon1);
			} else if ("".equals(level)) {
				levelIcon.setImageResource(R.drawable.vip_icon2);
			} else if ("".equals(level)) {
				levelIcon.setImageResource(R.drawable.vip_icon3);
			} else if ("".equals(level)) {
				levelIcon.setImageResource(R.drawable.vip_icon4);
			} else if ("".equals(level)) {
				levelIcon.setImageResource(R.drawable.vip_icon5);
			} else if ("".equals(level)) {
				levelIcon.setImageResource(R.drawable.vip_icon6);
			} else
			{
				levelIcon.setImageResource(R.drawable.vip_icon_un);
			}
			// An empty or null level name leaves the level text empty.
			if (TextUtils.isEmpty(level)) {
				levelText.setText("");
			} else {
				levelText.setText(level);
			}
	}

	private void loadUserInfo() 
	{
		ApiClient.loadUserInfo(this, new  WodeUserDataLoadListener(this));
	}

	private void loadUserStats() {
		ApiClient.loadRegUserInfo(this, new  WodeUserDataReloadListener(this));
	}

}
