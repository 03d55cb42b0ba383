/*
 * Lists the logged-in user's addresses, loaded through ApiClient.loadAddressList and
 * AddressListListener. The add icon toggles a panel that opens the physical-address form (request
 * 101) or the virtual-address form (request 104). A result with data and one of the handled code
 * pairs reloads the list. When started with "typewuliu" equal to "1", the screen sets result code
 * 133 at creation and again on each stop.
 */
package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.regou123.R;
import com.melmevia.adater.AddressAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;
import com.melmevia.model.Dizhi;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

public class DizhiActivity extends BaseActivity{
	
	private ImageView backImage;
	private LinearLayout shiwuLayout, xuniLayout;
	private String uid;
	ListView addressList;
	AddressAdapter addressAdapter;
	LinearLayout emptyLayout;
	private RelativeLayout addressPanel;
	/**
	 * Tracks whether the add panel is shown; only the add icon flips it.
	 */
	Boolean panelVisible = false;
	/**
	 * Must be non-null before the virtual-address option is tapped, because that branch calls
	 * getVirtual_dizhi on it.
	 */
	Dizhi address = null;
	/**
	 * The physical-address form uses this code; onActivityResult matches it as the literal 101.
	 */
	public static final int addAddressCode = 101;
	StringResponseListener addressCallback = new AddressListListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dizhi);
		init();
		// Setting the result here means the caller gets 133 even if the user leaves with the back
		// key.
		if ("1".equals(getIntent().getStringExtra("typewuliu"))) {
			setResult(133, new Intent());
		}
	}

	@Override
	protected void initViews() {
		backImage = (ImageView) findViewById(R.id.img_back);
		addressList = (ListView) findViewById(R.id.lv_addresslist);
		addressAdapter = new AddressAdapter(this, null);
		addressList.setAdapter(addressAdapter);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_nodatalayout);
		shiwuLayout = (LinearLayout) findViewById(R.id.shiwudizhi);
		xuniLayout = (LinearLayout) findViewById(R.id.xunidizhi);
		addressPanel = (RelativeLayout) findViewById(R.id.re_xinzengdizhi);
	}
	
	@Override
	protected void initData() {
		backImage.setOnClickListener(this);
		findViewById(R.id.img_addaddress).setOnClickListener(this);
		shiwuLayout.setOnClickListener(this);
		xuniLayout.setOnClickListener(this);
		addressPanel.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		uid = UserSession.loginUser.getUser_data().getUid();
		ApiClient.loadAddressList(DizhiActivity.this, uid, addressCallback);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Each stop sets 133 again with a fresh, empty Intent.
		String string = this.getIntent().getStringExtra("typewuliu");
		if ("1".equals(string)) {
			Intent intent = new Intent();
			setResult(133, intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.img_addaddress:
			// Toggling shows the panel with a fade-in or hides it with a fade-out.
			panelVisible = !panelVisible;
			Animation anim;
			if (panelVisible) {
				addressPanel.setVisibility(View.VISIBLE);
				anim = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
				addressPanel.setAnimation(anim);
			}else {
				anim = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
				addressPanel.setAnimation(anim);
				addressPanel.setVisibility(View.GONE);
			}
			break;
		case R.id.re_xinzengdizhi:
			// Tapping the panel background hides it without resetting panelVisible, so the next
			// tap on the add icon takes the hide branch.
			addressPanel.setVisibility(View.GONE);
			break;
		case R.id.shiwudizhi:
			openActivityWithResult(AddAddressActivity.class, new Bundle(), addAddressCode);
			addressPanel.setVisibility(View.GONE);
			break;
		case R.id.xunidizhi://添加虚拟地址
			// Only one virtual address is allowed: an empty value opens the form, and anything
			// else shows a toast asking the user to edit instead.
			if (address.getVirtual_dizhi().isEmpty()) {
				openActivityWithResult(XuniDizhiActivity.class, new Bundle(), 104);
				addressPanel.setVisibility(View.GONE);
			}else {
				ToastUtil.showShortToast(this, "您已添加虚拟地址，可通过编辑进行修改！");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent skips every reload, whatever the codes are.
		if (data != null) {
			// 实物地址 重新加载
			if (requestCode == 101 && resultCode == 555) {
				ApiClient.loadAddressList(DizhiActivity.this, uid, addressCallback);
			} else if (requestCode == 104 && resultCode == 105) {
				//虚拟地址 重新加载
				ApiClient.loadAddressList(DizhiActivity.this, uid, addressCallback);
			} else if (requestCode == 104 && resultCode == 1012) {
				// 虚拟地址 重新加载
				ApiClient.loadAddressList(DizhiActivity.this, uid, addressCallback);
			}
		}
	}

	/**
	 * Swaps the list for the empty-state layout; nothing in this class switches it back.
	 */
	public void showEmptyView() {
		addressList.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

}
