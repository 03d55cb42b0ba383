/*
 * Shows one goods item for a given period and lets the user join it, add it to the cart, switch to
 * another period, share it, or open related screens. Its views come partly from the activity
 * layout and partly from a header inflated into the pull-to-refresh participant list. initViews
 * finds the views, initData wires the clicks, adapters and the two grid dialogs, and initListeners
 * starts the detail request chosen by the intent's "type" extra. Responses go to goodsCallback and
 * cartCallback, both built with this activity. A pending CountdownTimerTask reloads the same
 * period when it finishes.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.regou123.R;
import com.melmevia.adater.GoodsImageAdater;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.base.BaseApplication;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.CartManager;
import com.melmevia.constant.TimeFormatter;
import com.melmevia.constant.UserSession;
import com.melmevia.model.GoodsDetailEntity;
import com.melmevia.model.GoodsEntity;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.util.NearDialog;
import com.melmevia.util.NearDialog3;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;
import com.melmevia.view.AmAddCar;
import com.melmevia.view.CircleImageView;
import com.melmevia.view.MyView1;

@SuppressLint("InflateParams")
public class GoodsDetailActivity extends BaseActivity
{
	private TextView headNameText;
	/**
	 * Pull-to-refresh list of participants; its first row is headerView, so most detail views are
	 * found through headerView rather than the activity.
	 */
	PullToRefreshListView historyList;
	com.melmevia.adater.ParticipantAdapter historyAdapter;
	TextView tipText;
	private TextView immToCartText, addCartText;
	private RelativeLayout addCarLayout;
	private View headerView;
	ViewPager pager;
	TextView priTimeText, luckyNumberText, describeText,
			periodText, userNameText, userAddressText, goinNumText, allNumText,
			 ongoingText, xisiText;
	private TextView downTimeText, targetText, cartCountText;
	ImageView goinIcon,userIcon;
	private GridView periodGrid, cartGrid;
	com.melmevia.adater.NearAdapter periodGridAdapter;
	public NearDialog periodDialog;
	public NearDialog3 cartDialog;
	public com.melmevia.adater.NearNumAdapter cartAdapter;
	/**
	 * requestPage is the 1-based page of the participant list last requested; requestGoodsPage
	 * resets or advances it before each call.
	 */
	int pageIndex = 0, requestPage = 1;
	/**
	 * Set by the detail response; requestGoodsPage, most click handlers and the countdown
	 * dereference it, so they need a loaded detail.
	 */
	GoodsDetailEntity goodsDetail;
	GoodsImageAdater imageAdapter;
	MyView1 bannerView;
	ImageView typeIcon, icon1;
	/**
	 * Non-null only while a countdown is pending: onFinish clears it and onDestroy cancels it.
	 */
	CountdownTimerTask countdownTimer;
	/**
	 * goodsCallback receives the goods detail requests and cartCallback the loadGoList pages; both
	 * are constructed with this activity.
	 */
	StringResponseListener goodsCallback = new GoodsDetailListener(this),
			cartCallback = new GoingListListener(this);
	private String goodsId, nearPeriod;
	String shareContent, shareUrl, shareTitle, shareThumb;
	RelativeLayout announcedLayout, ongoingLayout, countdownLayout, toOngoingLayout,resultLayout;
	TextView synumText;
	private TextView goButton;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		BaseApplication.finishAllButRecent();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail);
		// Runs after setContentView because initViews looks up views in the layout just set, and
		// initData uses fields that initViews assigns.
		init();
	}
	@SuppressLint("ResourceAsColor")
	@Override
	protected void initViews()
	{
		headNameText = (TextView) findViewById(R.id.head_name);
		headNameText.setTextColor(R.color.logfont);
		headNameText.setText("");
		historyList = (PullToRefreshListView) findViewById(R.id.prtlv_hitory);
		// Inflated with a null parent because it is added as a list header, and the list lays it
		// out itself.
		headerView = getLayoutInflater().inflate(R.layout.activity_goods_detailhead, null);
		historyList.getRefreshableView().addHeaderView(headerView);
		// BOTH lets a pull from either end fire the refresh listener, so one listener covers
		// reload and load-more.
		historyList.setMode(PullToRefreshBase.Mode.BOTH);
		pager = (ViewPager) headerView.findViewById(R.id.pagepaly);
		// Keeps up to five pages on each side of the current one alive, so swiping back does not
		// re-create them.
		pager.setOffscreenPageLimit(5);
		bannerView = (MyView1) headerView.findViewById(R.id.my_bannerview);
		ongoingLayout = (RelativeLayout) headerView.findViewById(R.id.rl_ongoing);
		countdownLayout = (RelativeLayout) headerView.findViewById(R.id.rl_countdown);
		// resultLayout, toOngoingLayout and the bottom buttons come from the activity layout, not
		// from the header.
		resultLayout=(RelativeLayout)findViewById(R.id.nogonging);
		toOngoingLayout=(RelativeLayout)findViewById(R.id.rl_toogoing);
		announcedLayout = (RelativeLayout) headerView.findViewById(R.id.rl_announced);
		describeText = (TextView) headerView.findViewById(R.id.tv_goodsdescribe);
		goinNumText = (TextView) headerView.findViewById(R.id.tv_goinnum);
		allNumText = (TextView) headerView.findViewById(R.id.tv_allnum);
		synumText=(TextView)headerView.findViewById(R.id.tv_synum);
		downTimeText = (TextView) headerView.findViewById(R.id.tv_downtime);
		periodText = (TextView) headerView.findViewById(R.id.tv_nper);
		priTimeText = (TextView) headerView.findViewById(R.id.tv_pritime);
		userNameText = (TextView) headerView.findViewById(R.id.tv_username);
		userAddressText = (TextView) headerView.findViewById(R.id.tv_userdizhi);
		ongoingText = (TextView) headerView.findViewById(R.id.tv_ongong);
		targetText = (TextView) headerView.findViewById(R.id.tv_zbiao);
		goButton=(TextView)findViewById(R.id.btn_togo);
		xisiText=(TextView)findViewById(R.id.tv_xisi);	
		cartCountText = (TextView) findViewById(R.id.tv_carnub);
		immToCartText = (TextView) findViewById(R.id.tv_immtocar);
		addCartText = (TextView) findViewById(R.id.tv_addcar);
		luckyNumberText = (TextView) headerView.findViewById(R.id.tv_luckynumber);
		tipText = (TextView) headerView.findViewById(R.id.tv_tisi);
		findViewById(R.id.head_icon).setOnClickListener(this);
		typeIcon = (ImageView) headerView.findViewById(R.id.ic_type);
		icon1 = (ImageView) headerView.findViewById(R.id.iv_icon1);
		goinIcon=(ImageView) headerView.findViewById(R.id.iv_goins);
		userIcon=(ImageView)headerView.findViewById(R.id.iv_usericon);
		bannerView.setVisibility(View.GONE);
		addCarLayout = (RelativeLayout) findViewById(R.id.toaddcar);
	}
	@Override
	protected void initData()
	{
		
		headerView.findViewById(R.id.more_picture).setOnClickListener(this);
		headerView.findViewById(R.id.more_saidan).setOnClickListener(this);
		headerView.findViewById(R.id.more_qishu).setOnClickListener(this);
		findViewById(R.id.img_fenxiang).setOnClickListener(this);
		addCarLayout.setOnClickListener(this);
		goButton.setOnClickListener(this);
		userNameText.setOnClickListener(this);
		periodText.setOnClickListener(this);
		immToCartText.setOnClickListener(this);
		addCartText.setOnClickListener(this);
		// The list and grid adapters start with no data (null or 0) and hold nothing until
		// responses arrive.
		historyList.setAdapter(historyAdapter = new com.melmevia.adater.ParticipantAdapter(this, null));
		periodDialog = new NearDialog(this).setupView();
		periodGrid = periodDialog.getGridView();
		periodGrid.setAdapter(periodGridAdapter = new com.melmevia.adater.NearAdapter(this, 0));
		cartDialog =new NearDialog3(this).setupView();
		cartGrid = cartDialog.getGridView();
		cartAdapter = new com.melmevia.adater.NearNumAdapter(this, null);
		cartGrid.setAdapter(cartAdapter);
		// Each dialog's finish view gets its own dismiss listener.
		cartDialog.getFinishView().setOnClickListener(new DismissDialogBListener(this));
		periodDialog.getFinishView().setOnClickListener(new DismissDialogAListener(this));
		
		periodGrid.setOnItemClickListener(new GoodsItemClickListener(this));
		historyList.setOnRefreshListener(new GoodsDetailRefreshListener(this));
		
	}
	/**
	 * Two completion flags for one pull-to-refresh cycle; finishRefreshIfReady ends the refresh
	 * only when both are set.
	 */
	boolean dataLoaded = false;
	boolean listRefreshed = false;
	/**
	 * Any mode other than 0 or 1 leaves requestPage as it is and repeats that page. Example: after
	 * two load-mores requestPage is 3, and mode 0 then sends "1" again.
	 */
	void requestGoodsPage(final int mode)
	{
		// The delayed task is posted before the request is sent, so it runs after the fixed delay
		// whether or not the response has arrived.
		new Handler().postDelayed(new GoodsDetailDelayedStart(this),AppConfig.refreshDelayMillis);
		// 0 restarts from the first page, 1 loads the next page
		switch (mode)
		{
		case 0:
			requestPage = 1;
			break;
		case 1:
			requestPage++;
			break;
		}
		// Sends the goods sid, its current period and the page number as a string.
		ApiClient.loadGoList(this,
				goodsDetail.getShop_detail().getSid(), goodsDetail.getShop_detail()
						.getQishu(), requestPage + "", cartCallback);
	}
	/**
	 * With only one flag set this does nothing; once both are set it clears them before ending the
	 * refresh, so the next pull must set both again.
	 */
	final void finishRefreshIfReady()
	{
		if (dataLoaded && listRefreshed)
		{
			dataLoaded = false;
			listRefreshed = false;
			historyList.onRefreshComplete();
		}
	}
	@Override
	protected void initListeners()
	{
		bindPageListener();
		// type defaults to 0, so a missing extra takes the gid path.
		int type = getIntent().getIntExtra("type", 0);
		if (type == 1)
		{
			// type 1 is what the btn_togo click sends: the sid plus a period in "near".
			nearPeriod = getIntent().getStringExtra("near");
			goodsId = getIntent().getStringExtra("sid");
			ApiClient.loadShopDetailByPeriod(this, goodsId, nearPeriod, goodsCallback);
		} else
		{
			goodsId = getIntent().getStringExtra("gid");
			ApiClient.loadShopDetail(this, goodsId, goodsCallback);
		}
		// The badge shows the shared cart size as soon as the screen opens, before any response.
		updateCartBadge();
	}
	private void updateCartBadge()
	{
		// Example: 150 items show "99+", 0 hides the badge, and 7 shows "7".
		if (CartManager.cart.size() > 99)
		{
			cartCountText.setVisibility(View.VISIBLE);
			cartCountText.setText("99+");
		} else if (CartManager.cart.size() == 0)
		{
			cartCountText.setVisibility(View.GONE);
		} else
		{
			cartCountText.setVisibility(View.VISIBLE);
			cartCountText.setText(CartManager.cart.size() + "");
		}
	}
	@Override
	public void onClick(View v)
	{
		Bundle bundle;
		switch (v.getId())
		{
		case R.id.head_icon:
			finish();
			break;
		case R.id.img_fenxiang:
			Intent intent = new Intent(this, ShangpinShareActivity.class);
			intent.putExtra("title", shareTitle);
			intent.putExtra("sharecontent", shareContent);
			intent.putExtra("thumb", shareThumb);
			intent.putExtra("url", shareUrl);
			startActivity(intent);
			break;
		case R.id.btn_togo:
			bundle = new Bundle();
			bundle.putInt("type", 1);
			// Reopens this activity for the latest period (getMaxqishu) of the same sid, then
			// dismisses the dialog and finishes this instance.
			bundle.putString("near", goodsDetail.getShop_detail().getMaxqishu());
			bundle.putString("sid", goodsDetail.getShop_detail().getSid());
			openActivityWithResult(GoodsDetailActivity.class, bundle, 0);
			periodDialog.dismiss();
			finish();
			break;
		case R.id.tv_immtocar:
			// A logged-out user joins directly; a logged-in user first goes through joinLimitGo,
			// and its response listener decides what follows.
			if (UserSession.loginUser == null)
				tryJoinPeriod();
			else
				ApiClient.joinLimitGo(this,
						goodsDetail.getShop_detail().getId(),
						new GoodsDetailQuotaResponse(this));
			break;
		case R.id.tv_addcar:
			if (UserSession.loginUser == null)
				addToCart();
			else
				ApiClient.joinLimitGo(this,
						goodsDetail.getShop_detail().getId(),
						new GoodsDetailSecondResponse(this));
			break;
		case R.id.toaddcar:
			// Sets the shared debugMode flag and finishes activities, the same step tryJoinPeriod
			// takes after a successful add.
			AppConfig.debugMode = true;
			BaseApplication.finishActivities();
			break;
		case R.id.tv_nper:
		case R.id.more_qishu:
			periodDialog.show();
			break;
		case R.id.tv_username:
			intent = new Intent(this, PersonalActivity.class);
			intent.putExtra("uid", goodsDetail.getShop_detail().getQ_uid());
			startActivity(intent);
			break;
		case R.id.more_picture:
			intent = new Intent(this, Picturedetails.class);
			intent.putExtra("gid", goodsDetail.getShop_detail().getId());
			startActivity(intent);
			break;
		case R.id.more_saidan:
			intent = new Intent(this, SaidanshareActivity.class);
			intent.putExtra("", goodsDetail.getShop_detail().getSid());
			startActivity(intent);
			break;
		}
	}
	final void addToCart()
	{
		GoodsEntity goods = goodsDetail.getShop_detail();
		// CartManager.addToCart returns whether the item was added; on false nothing else happens.
		if (CartManager.addToCart(this, goods.getTitle(), goods.getId(),
				goods.getQishu(),goods.getThumb(),goods.
				getZongrenshu(),goods.getShenyurenshu(),
				goods.getYunjiage(),goods.getXiangou(),""))
		{
			int[] location = new int[2];
			// getLocationInWindow fills x then y; the check below uses the y value and compares it
			// to an eighth of the screen width. Example: with screenWidth 1080 the limit is 135,
			// so y 400 animates and y 100 shows the icon toast. The badge is refreshed only in the
			// animating branch.
			targetText.getLocationInWindow(location);
			// The fly-to-cart animation runs only when the target view is low enough in the window
			if (location[1] > BaseApplication.screenWidth / 8)
			{
				// A new round thumbnail view is made for each add and passed to AmAddCar with
				// targetText and addCarLayout for the animation.
				CircleImageView icon = new CircleImageView(this);
				ImageDisplayHelper.displayImage(this, goods.getThumb(), icon, false);
				new AmAddCar().startAnimation(this, icon, targetText, addCarLayout);
				updateCartBadge();
			}else ToastUtil.showIconToast(this, 0, "");
		}
	}
	final void tryJoinPeriod()
	{
		GoodsEntity goods = goodsDetail.getShop_detail();
		// A remaining count that is empty or "0" blocks the join with a "period full" toast,
		// before the cart is touched.
		if (TextUtils.isEmpty(goods.getShenyurenshu()) || goods.getShenyurenshu().equals("0"))
		{
			ToastUtil.showToast(this, "人数已满！请选择其他商品或者等待下一期！", 0);
			return;
		}
		if (CartManager.addToCart(this, goods.getTitle(), goods.getId(),
				goods.getQishu(),goods.getThumb(),goods.getZongrenshu(),
				goods.getShenyurenshu(),goods.getYunjiage(),
				goods.getXiangou(),""))
		{
			// The result code is set before the activities are finished, so the caller receives
			// AppConfig.requestCode only when the add succeeded.
			setResult(AppConfig.requestCode, new Intent());
			AppConfig.debugMode = true;
			BaseApplication.finishActivities();
		}
	}
	private void bindPageListener()
	{
		pager.setOnPageChangeListener(new GoodsPageChangeListener(this));
	}
	String statusText;
	class CountdownTimerTask extends CountDownTimer
	{
		public CountdownTimerTask(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}
		/**
		 * Example: if the offset were 5,000 ms, 65,000 ms left would show 60,000 ms formatted as
		 * hours, minutes and seconds, and 4,000 ms left would show a blank text.
		 */
		@Override
		public void onTick(long millisUntilFinished)
		{
			// Shows the remaining time minus the configured offset, blank once it runs out
			if ((millisUntilFinished - AppConfig.splashDelayMillis) > 0)
				downTimeText.setText(TimeFormatter.formatHourMinuteSecond(millisUntilFinished - AppConfig.splashDelayMillis));
			else downTimeText.setText("");
		}
		@Override
		public void onFinish()
		{
			// Cleared first so onDestroy does not cancel a finished timer; then the same sid and
			// period are requested again through goodsCallback.
			countdownTimer = null;
			ApiClient.loadShopDetailByPeriod(GoodsDetailActivity.this, goodsDetail.getShop_detail().getSid(),
					goodsDetail.getShop_detail().getQishu(), goodsCallback);
		}
	}
	@Override
	protected void onDestroy()
	{
		// Cancels a pending countdown so its ticks and the final reload do not run after the
		// activity is destroyed.
		if (countdownTimer != null)
			countdownTimer.cancel();
		super.onDestroy();
	}
}
