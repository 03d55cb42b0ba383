/*
 * Shows an about screen with the text passed in the launching intent's "qq" extra and the
 * installed app's version name, which is looked up through PackageManager for the package
 * "com.regou123"; the back image closes the screen.
 */
package com.melmevia;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.BaseActivity;

//关于我们
public class AboutUsActivity extends BaseActivity {

	// UI
	private TextView qqView;
	private TextView versionView;

	// DATA
	private String versionName;
	private String qq;

	// 入口函数
	@Override
	protected void onCreate(Bundle arg) {
		super.onCreate(arg);
		setContentView(R.layout.activity_aboutus);
		// 初始化
		init();
	}

	@Override
	protected void initViews() {
		findViewById(R.id.img_back).setOnClickListener(this);
		qqView = (TextView) findViewById(R.id.qq);
		versionView = (TextView) findViewById(R.id.tx_versionName);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		qq = intent.getStringExtra("qq");		
		qqView.setText(qq);
		try {
			// If the lookup throws NameNotFoundException, the empty catch leaves versionName
			// unchanged, which is null on first use, and the version view is set to that.
			versionName = getPackageManager().getPackageInfo("com.regou123", 16384).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		versionView.setText(versionName);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		}
	}

}
