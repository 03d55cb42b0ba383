/*
 * Lists the goods the user has won, in a pull-to-refresh list. The first page is requested in
 * initListeners. loadData resets or advances the page before requesting again, and every response
 * goes to the shared GoodsListListener. finishRefreshIfDone ends the refresh indicator only once
 * headerLoaded and footerLoaded are both true. When the list is empty, a button switches the main
 * tabs to the first one.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.regou123.R;
import com.melmevia.adater.GoodsAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.CartManager;
import com.melmevia.constant.UserSession;
import com.melmevia.util.StringResponseListener;

/**
 *
 * 该类描述：获得商品
 *
 * 类名称：com.melmevia.GetGoodsActivity
 */
public class GetGoodsActivity extends BaseActivity {
	private ImageView backView, emptyImage;
	private TextView emptyMessageView, emptyTitleView, emptyButton;
	private PullToRefreshListView listView;
	GoodsAdapter adapter;
	private String uid;
	boolean headerLoaded = false, footerLoaded = false;
	StringResponseListener loadCallback = new GoodsListListener(this);
	int page = 1;
	public static final int PAGE_FIRST = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huode);
		init();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {
		backView = (ImageView) findViewById(R.id.img_back);
		listView = (PullToRefreshListView) findViewById(R.id.list_huode);
		// BOTH enables the pull-down and pull-up gestures, which match the reset and next-page
		// cases in loadData.
		listView.setMode(Mode.BOTH);// 设置模式
		View emptyView = getLayoutInflater().inflate(R.layout.emptyview, null);
		emptyImage = (ImageView) emptyView.findViewById(R.id.iv_image);
		emptyImage.setImageResource(R.drawable.wushuju);
		emptyMessageView = (TextView) emptyView.findViewById(R.id.tv_message);
		emptyTitleView = (TextView) emptyView.findViewById(R.id.tv_title);
		emptyButton = (TextView) emptyView.findViewById(R.id.tv_btnoc);
		((ViewGroup) listView.getParent()).addView(emptyView, 1);
		emptyMessageView.setText("多参与会提升获奖概率哦");
		emptyTitleView.setText("您还没有获得相关商品");
		emptyButton.setText("去参与");
		// the empty view's title and button are hidden until a screen shows them
		emptyTitleView.setVisibility(View.VISIBLE);
		emptyButton.setVisibility(View.VISIBLE);
		listView.setEmptyView(emptyView);
		// The adapter starts with null data.
		adapter = new GoodsAdapter(this, null);
		listView.setAdapter(adapter);

	}

	@Override
	protected void initData() {
		backView.setOnClickListener(this);
		emptyButton.setOnClickListener(this);
		listView.setOnRefreshListener(new PullRefreshListener(this));
	}

	@Override
	protected void initListeners() {
		uid = UserSession.loginUser.getUser_data().getUid();
		// page is still 1 here, so the first request is for "1". The uid read here is reused by
		// every later load, so a logged-in session is required.
		ApiClient.loadOrderList(this, uid, page + "", loadCallback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.tv_btnoc:
				// 去参与: back to the tab shell, on the all-goods tab
				CartManager.mainActivity.tabHost.setCurrentTab(0);
				finish();
				break;
		}
	}

	/**
	 * Clearing both flags makes the next refresh wait for both again before listView.onRefreshComplete() runs.
	 */
	final void finishRefreshIfDone() {
		if (headerLoaded && footerLoaded) {
			headerLoaded = footerLoaded = false;
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 4 from an activity started with request code 0 sets page back to 1 and
		// reloads the list.
		if (requestCode == 0 && resultCode == 4) {
			page = 1;
			ApiClient.loadOrderList(this, uid, page + "", loadCallback);
		}
	}

	public void loadData(int firstLoading) {
		// Schedules ResetFlagRunnable on the calling thread's looper after
		// AppConfig.refreshDelayMillis, whenever the response arrives.
		new Handler().postDelayed(new ResetFlagRunnable(this), AppConfig.refreshDelayMillis);
		// 0 (PAGE_FIRST) restarts at page 1, 1 moves to the next page, and any other value
		// requests the current page again. For example, with page at 3, loadData(1) requests "4"
		// and loadData(0) requests "1".
		switch (firstLoading) {
			case PAGE_FIRST:
				page = 1;
				break;
			case 1:
				page++;
				break;
		}
		ApiClient.loadOrderList(this, uid, page + "", loadCallback);
	}
}
