package com.melmevia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.regou123.R;
import com.melmevia.adater.BannerAdater;
import com.melmevia.adater.BaskSingleAdapter;
import com.melmevia.adater.LotteryGridAdapter;
import com.melmevia.adater.LuckyWheelAdapter;
import com.melmevia.adater.PromptAdapter;
import com.melmevia.adater.RecommendedAdapter;
import com.melmevia.api.HttpRequester;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.CartManager;
import com.melmevia.model.HomePromptEntity;
import com.melmevia.util.AutoScrollTask;
import com.melmevia.util.StringResponseListener;
import com.melmevia.view.MyView1;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 首页. Like the other tabs this is an Activity under MainActivity. The banners turn every 4 s
 * unless a finger drags them (initListeners), and the notice line scrolls by itself.
 */
public class ShouyeFragment extends BaseActivity implements Runnable {

	static final String HOME_URL = "http://app.shop.example/Index/Shouye";
	public static boolean needRefresh = false;
	public MainActivity cartAnimator;
	boolean initListeners;
	TextView errTitle;
	View errLayout;
	PullToRefreshScrollView refreshScrollView;
	ViewPager bannerPager;
	MyView1 bannerView;
	BannerAdater bannerAdapter;
	LuckyWheelAdapter zhuanpanAdapter;
	PromptAdapter promptAdapter;
	ListView promptListView;
	ArrayList<HomePromptEntity> promptList;
	LotteryGridAdapter lotteryAdapter;
	RecommendedAdapter recommendedAdapter;
	BaskSingleAdapter baskSingleAdapter;
	StringResponseListener homeData = new ShouyeHomeResponseListener(this);
	StringResponseListener refreshData = new ShouyeRefreshResponseListener(this);
	private GridView lotteryGrid, recommendedGrid;
	private ListView zhuanpanList, baskList;
	private Handler bannerHandler = new Handler();
	private Timer promptTimer = new Timer(true);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouye);
		// The cart badge and the fly-to-cart animation belong to MainActivity.
		cartAnimator = CartManager.mainActivity;
		init();
	}

	@Override
	protected void initViews() {
		errTitle = (TextView) findViewById(R.id.tx_errtitle);
		errLayout = findViewById(R.id.ll_err);
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.sv_shouye);
		bannerPager = (ViewPager) findViewById(R.id.vp_banner);
		bannerView = (MyView1) findViewById(R.id.my_bannerview);
		zhuanpanList = (ListView) findViewById(R.id.lv_zhuanpan);
		promptListView = (ListView) findViewById(R.id.lv_prompt);
		lotteryGrid = (GridView) findViewById(R.id.gv_lottery);
		recommendedGrid = (GridView) findViewById(R.id.gv_renqi);
		baskList = (ListView) findViewById(R.id.lv_shaidan);
		zhuanpanAdapter = new LuckyWheelAdapter(this, null);
		zhuanpanList.setAdapter(zhuanpanAdapter);
		lotteryAdapter = new LotteryGridAdapter(this, null, lotteryGrid);
		lotteryGrid.setAdapter(lotteryAdapter);
		recommendedAdapter = new RecommendedAdapter(this, null);
		recommendedGrid.setAdapter(recommendedAdapter);
		baskSingleAdapter = new BaskSingleAdapter(this, null);
		baskList.setAdapter(baskSingleAdapter);
		promptTimer.schedule(new AutoScrollTask(this, promptListView, promptList), 0, 20);
	}

	@Override
	protected void initData() {
		refreshScrollView.setOnRefreshListener(new ShouyePullRefreshListener(this));
		bannerPager.setOnPageChangeListener(new ShouyePageChangeListener(this));
		promptListView.setOnItemClickListener(new ShouyePromptItemClickListener(this));
		lotteryGrid.setOnItemClickListener(new ShouyeLotteryItemClickListener(this));
		recommendedGrid.setOnItemClickListener(new ShouyeRecommendedItemClickListener(this));
		baskList.setOnItemClickListener(new ShouyeBaskItemClickListener(this));
		errLayout.setOnClickListener(this);
		bannerHandler.postDelayed(this, 4000);
	}

	@Override
	protected void initListeners() {
		// 首页数据; a tap on the error layout loads it again.
		new HttpRequester().get(this, HOME_URL, homeData, true, "加载中", false);
	}

	/**
	 * Reloads the draws, picks and share-orders, e.g. when a countdown has ended.
	 */
	public void refreshData() {
		new HttpRequester().get(this, HOME_URL, refreshData, false, "加载中", false);
	}

	@Override
	public void run() {
		if (!initListeners && bannerAdapter != null && bannerAdapter.items.size() > 1) {
			bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1);
		}
		bannerHandler.postDelayed(this, 4000);
	}

	@Override
	public void onClick(View v) {
		initListeners();
	}

	@Override
	protected void onResume() {
		if (needRefresh) {
			needRefresh = false;
			refreshData();
		}
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null && resultCode == AppConfig.requestCode) {
			cartAnimator.switchToCartTab();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		bannerHandler.removeCallbacks(this);
		promptTimer.cancel();
		super.onDestroy();
	}
}
