/*
 * Settings screen linking to about, FAQ and feedback screens, a phone call dialog, cache clearing,
 * an upgrade check and logout. initData starts two requests: an update check answered by
 * SetResponseListener, and a home-data GET answered by HomeDataListener. showUpdateHint compares
 * the version in the reply with this build's versionCode to show or hide the update marker.
 * initListeners hides logout when no user is logged in and shows the combined size of the cache
 * and files directories.
 */
package com.melmevia;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;
import com.melmevia.model.Upgrade;
import com.melmevia.api.ApiClient;
import com.melmevia.api.HttpRequester;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.FileSizeUtil;
import com.melmevia.util.JsonUtil;
import com.melmevia.util.PhoneCallDialog;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.UpgradeManager;

public class SetActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	TextView cacheSizeView;
	TextView phoneView;
	private TextView exitLoginView;
	private TextView updateDot;
	/**
	 * Static, so the last parsed upgrade info is shared by every instance of this screen.
	 */
	private static Upgrade upgradeInfo;
	public static final int REQUEST_CODE_UPDATE = 107;
	String phoneNumber;
	String qqNumber;
	StringResponseListener versionCallback = new HomeDataListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		init();
	}

	@Override
	protected void initViews() {
		updateDot = (TextView)findViewById(R.id.tv_genxin);
		phoneView = (TextView)findViewById(R.id.tx_tell);
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.aboutus_more).setOnClickListener(this);
		findViewById(R.id.tx_changjian).setOnClickListener(this);
		findViewById(R.id.tx_idea).setOnClickListener(this);
		findViewById(R.id.ll_rexian).setOnClickListener(this);
		findViewById(R.id.ll_clearhuancun).setOnClickListener(this);
		findViewById(R.id.ll_banbenupdate).setOnClickListener(this);
		cacheSizeView = (TextView) findViewById(R.id.tv_clearcache);
		exitLoginView = (TextView) findViewById(R.id.tx_exitlogin);
	}

	@Override
	protected void initData() {
		exitLoginView.setOnClickListener(this);
		ApiClient.checkUpdate(this, new SetResponseListener(this));
		HttpRequester requester = new HttpRequester();
		requester.get(this, "http://app.shopping.example/Index/Shouye", versionCallback,
				false, "加载中", false);
	}

	// Lets the response listener reach the private update check.
	static void dispatchUpdateHint(SetActivity activity, String result) {
		activity.showUpdateHint(result);
	}

	void showUpdateHint(String result) {
		// Parses the whole reply into an Upgrade before the version check.
		upgradeInfo = JsonUtil.fromJson(result, Upgrade.class);
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(this.getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		int versionCode = packageInfo.versionCode;
		// The server version text becomes an int through DensityUtil.toInt: server 12 against
		// installed 11 shows the marker, while 11 or lower hides it.
		if (DensityUtil.toInt(upgradeInfo.version) > versionCode) {
			updateDot.setVisibility(View.VISIBLE);
		} else {
			updateDot.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListeners() {
		// 此处要加判断，因为未登录那么要隐藏退出按钮
		if (!UserSession.isLoggedIn()) {
			exitLoginView.setVisibility(View.GONE);
		} else {
			exitLoginView.setVisibility(View.VISIBLE);
		}
		// The cache and files directories are summed and formatted as a single size string.
		String fullCacheSize = FileSizeUtil.getFormattedCombinedSize(
				getCacheDir(), getFilesDir());
		cacheSizeView.setText(fullCacheSize);
	}

	@Override
	public void onClick(View v) {
		// Only the cases that open another screen use intent.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.aboutus_more:
			intent = new Intent(SetActivity.this,AboutUsActivity.class);
			// Passes qqNumber as the qq extra; it is null if the field was never set.
			intent.putExtra("qq", qqNumber);
			startActivity(intent);
			break;
		case R.id.ll_rexian:
			PhoneCallDialog.showCallDialog(this, phoneNumber);
			break;
		case R.id.tx_changjian:
			intent = new Intent(SetActivity.this,NormalQuestionActivity.class);
			startActivity(intent);
			break;
		case R.id.tx_idea:
			intent = new Intent(SetActivity.this,IdeaActivity.class);
			intent.putExtra("tell", phoneNumber);
			startActivity(intent);
			break;
		case R.id.ll_clearhuancun:
			// Cache clearing and logout both go through showConfirmDialog with a prompt and a
			// listener that holds this activity.
			showConfirmDialog("是否要清除缓存？", new ClearCacheClickListener(this));
			break;
		case R.id.ll_banbenupdate:
			UpgradeManager.checkUpgrade(this);
			break;
		case R.id.tx_exitlogin:
			showConfirmDialog("是否要退出？", new LogoutClickListener(this));
			break;
		}
	}
}
