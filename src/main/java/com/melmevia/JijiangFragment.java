/*
 * Shows the latest items in a pull-to-refresh grid. Pages are fetched with ApiClient.loadLatest
 * into listCallback, while loadRecommended makes a separate page-1 fetch into refreshCallback.
 * reloadPage resets or advances the page counter. onResume reloads page 1 when the static
 * needRefresh flag is set or the data is older than AppConfig.cacheExpireMillis. The screen runs
 * as a child of MainActivity, which it asks to show the cart tab after a matching result.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.regou123.R;
import com.melmevia.adater.JijiangGridAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.AppConfig;
import com.melmevia.api.ApiClient;
import com.melmevia.util.StringResponseListener;
import com.melmevia.view.MyPullToRefreshGridView;

public class JijiangFragment extends BaseActivity {

	@Override
	public void onClick(View v) {

	}

	private MainActivity mainActivity;
	MyPullToRefreshGridView pullRefreshGrid;
	int state = 0;
	int page = 1;
	StringResponseListener listCallback = new LatestListResponse(this);
	StringResponseListener refreshCallback = new LatestRefreshResponse(this);

	public static boolean needRefresh = false;
	JijiangGridAdapter lotteryAdapter;
	boolean loaded;
	long lastRefreshTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zuixin);
		// The cast requires the parent activity to be a MainActivity.
		mainActivity = (MainActivity) getParent();
		init();
	}

	TextView emptyText;

	@SuppressLint({ "ClickableViewAccessibility", "NewApi", "InflateParams" })
	@Override
	protected void initViews() {

		lastRefreshTime = System.currentTimeMillis();
		pullRefreshGrid = (MyPullToRefreshGridView) findViewById(R.id.gv_lotterys);
		GridView grid = pullRefreshGrid.getRefreshableView();
		pullRefreshGrid.setMode(Mode.BOTH);

		// This is how you set the empty view
		View emptyView = this.getLayoutInflater().inflate(R.layout.emptyview,
				null);

		ImageView iv_img = (ImageView) emptyView.findViewById(R.id.iv_image);
		iv_img.setImageResource(R.drawable.default_img);
		emptyText = (TextView) emptyView.findViewById(R.id.tv_message);
		// empty  view是添加到GridView 的同级，而不是 GridView内部
		((ViewGroup) pullRefreshGrid.getParent()).addView(emptyView, 2);
		
		emptyText.setText("亲！暂无信息！晚点在来看看吧！");
		pullRefreshGrid.setEmptyView(emptyView);
		lotteryAdapter = new JijiangGridAdapter(this, null, grid);
		pullRefreshGrid.setAdapter(lotteryAdapter);
		 
	}

	@Override
	protected void initData() {
		pullRefreshGrid.setOnItemClickListener(new LotteryItemClickListener(this));

		pullRefreshGrid.getRefreshableView().setOnScrollListener(new LotteryScrollListener(this));

		pullRefreshGrid.setOnRefreshListener(new LotteryRefreshListener(this));
	}

	@Override
	protected void onResume() {
		long now = System.currentTimeMillis();

		// Reloads page 1 when another screen set needRefresh or more than
		// AppConfig.cacheExpireMillis has passed since lastRefreshTime. The flag is cleared so
		// that one request serves it.
		if (needRefresh || now - lastRefreshTime > AppConfig.cacheExpireMillis) {
			page = 1;
			needRefresh = false;
			ApiClient.loadLatest(this, page + "", listCallback, false);
		}

		super.onResume();
	}

	@Override
	protected void initListeners() {
		// 执行加载页面的网络请求
		ApiClient.loadLatest(this, page + "", listCallback, true);
	}

	public void reloadPage(int type) {
		// 重新加载当前Tab页面，type为0的时候表示下拉刷新，type为1的时候表示数据加载
		emptyText.setText("亲！暂无信息！晚点再来看看吧！");
		// Any type other than 0 or 1 only resets the empty message and loads nothing; both loads
		// report to listCallback.
		switch (type) {
		case 0:// 下拉刷新
			page = 1;
			ApiClient.loadLatest(this, page + "", listCallback, false);
			break;
		case 1:
			page++;
			ApiClient.loadLatest(this, page + "", listCallback, false);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a non-null result whose code equals AppConfig.requestCode switches the host to its
		// cart tab.
		if (data != null && resultCode == AppConfig.requestCode) {
			mainActivity.switchToCartTab();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Fetches page 1 into refreshCallback without touching the page counter.
	 */
	public void loadRecommended() {
		ApiClient.loadLatest(this, "1", refreshCallback, false);
	}
}
