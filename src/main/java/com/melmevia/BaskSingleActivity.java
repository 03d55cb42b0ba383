/*
 * Shows one shared-order post, with its goods, user, times and three images in a list header and
 * its comments as rows below. initListeners requests the detail with detailCallback. The submit
 * button posts the typed comment with commentCallback, addressed by entity's sd_id. Layout changes
 * on the list detect the soft keyboard opening or closing and post delayed scroll runnables. When
 * the "type" extra is 1, every window focus change also sends a message to ScrollHandler. init()
 * must run initViews before initData and initListeners, because those use the views and sid that
 * the earlier steps assign.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.regou123.R;
import com.melmevia.adater.CommentAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseActivity;
import com.melmevia.constant.UserSession;
import com.melmevia.model.BaskSingleEntity2;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ScreenUtil;
import com.melmevia.util.StringResponseListener;
import com.melmevia.view.CircleImageView;

@SuppressLint("NewApi")
public class BaskSingleActivity extends BaseActivity implements View.OnLayoutChangeListener {

	/**
	 * Read from the "type" intent extra, defaulting to 0; only the value 1 makes
	 * onWindowFocusChanged send a scroll message.
	 */
	private int pageType;
	/**
	 * Post id from the "sid" extra, passed to the detail request.
	 */
	private String sid;
	private ImageView imgShare;
	ImageView ivBaskSingleImage1, ivBaskSingleImage2, ivBaskSingleImage3;
	PullToRefreshListView pullRefreshList;
	ListView listView;
	CircleImageView userIcon;
	CommentAdapter adapter;
	TextView nearNumText, shoutTimeText, goodsNameText, baskTimeText;
	TextView userNameText, userTitleText, titleText, ongoingNumText;

	int screenHeight;
	EditText commentEdit;// 评论
	TextView allCommentsText;
	/**
	 * userId is forwarded as the "uid" extra when the user name or user row is tapped; it is null
	 * until something assigns it.
	 */
	String userId, extraText;
	StringResponseListener commentCallback = new CommentAddListener(this);

	/**
	 * Holds the loaded detail; the submit branch reads getSd_id from it to address the new
	 * comment.
	 */
	BaskSingleEntity2 entity = new BaskSingleEntity2();// 晒单详情的数据集合

	StringResponseListener detailCallback = new BaskDetailListener(this);
	boolean isRequesting = false;
	/**
	 * Holds one third of the default display height, despite the name; for example, a 1920 px
	 * display gives 640. It is the threshold that separates a keyboard show or hide from a small
	 * layout change.
	 */
	private int halfScreenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bask_single);
		screenHeight = ScreenUtil.getScreenHeight(this);
		init();
	}

	@SuppressLint({"NewApi", "InflateParams"})
	@Override
	protected void initViews() {
		pullRefreshList = (PullToRefreshListView) findViewById(R.id.prtlv_togonghitory);
		// Pull gestures are disabled, so the widget only hosts a plain ListView.
		pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
		listView = pullRefreshList.getRefreshableView();
		View headView = this.getLayoutInflater().inflate(
				R.layout.basksinghead_layout, null);
		// The header is added before setAdapter is called, which older ListView versions require.
		listView.addHeaderView(headView);
		allCommentsText = (TextView) headView.findViewById(R.id.tv_allcommt);
		commentEdit = (EditText) findViewById(R.id.ed_comments);
		// The adapter starts with null data and is filled later.
		adapter = new CommentAdapter(this, null);
		pullRefreshList.setAdapter(adapter);
		findViewById(R.id.head_icon).setOnClickListener(this);
		findViewById(R.id.tv_subit).setOnClickListener(this);
		((TextView) findViewById(R.id.head_name)).setText("晒单详情");
		// 商品名字
		headView.findViewById(R.id.tv_goodsname).setOnClickListener(this);
		headView.findViewById(R.id.ll_user).setOnClickListener(this);
		goodsNameText = (TextView) headView.findViewById(R.id.tv_goodsname);
		nearNumText = (TextView) headView.findViewById(R.id.tv_nearnum);
		ongoingNumText = (TextView) headView.findViewById(R.id.tv_ongingnum);
		shoutTimeText = (TextView) headView.findViewById(R.id.tv_shoutime);
		userNameText = (TextView) headView.findViewById(R.id.tv_username);
		baskTimeText = (TextView) headView.findViewById(R.id.tv_basksingletime);// 晒单时间
		userTitleText = (TextView) headView.findViewById(R.id.tv_usertitle);
		titleText = (TextView) headView.findViewById(R.id.tv_title);
		imgShare = (ImageView) findViewById(R.id.img_fenxiang);
		imgShare.setVisibility(View.GONE);
		ivBaskSingleImage1 = (ImageView) headView.findViewById(R.id.iv_basksingleimage1);
		ivBaskSingleImage1.setAdjustViewBounds(true);
		ivBaskSingleImage2 = (ImageView) headView.findViewById(R.id.iv_basksingleimage2);
		ivBaskSingleImage2.setAdjustViewBounds(true);
		ivBaskSingleImage3 = (ImageView) headView.findViewById(R.id.iv_basksingleimage3);
		ivBaskSingleImage3.setAdjustViewBounds(true);
		userIcon = (CircleImageView) headView.findViewById(R.id.iv_usericon);
	}

	/**
	 * Sizes an image to the content width, which is the screen width minus 40 dp, and sets its
	 * height to that width times thumbHeight, so thumbHeight is a height-to-width ratio. For
	 * example, a 1080 px screen at density 3 loses 120 px, leaving 960; a ratio of 0.75 gives 720
	 * px. FIT_XY stretches the bitmap into that box. The image must already have LayoutParams, or
	 * para1 is null.
	 */
	public void resizeImage(ImageView image, float thumbHeight) {
		int width = ScreenUtil.getScreenWidth(BaskSingleActivity.this) - DensityUtil.dip2px(this, 40.0F); 
		ViewGroup.LayoutParams para1;
		para1 = image.getLayoutParams();
		para1.width = width;
		para1.height = (int) (width * thumbHeight);
		image.setScaleType(ImageView.ScaleType.FIT_XY);//设置拉伸
		image.setMaxWidth(width);
		image.setMaxHeight(10 * width);
		image.setLayoutParams(para1);

	}

	@Override
	protected void initData() {
		pageType = getIntent().getIntExtra("type", 0);
		sid = getIntent().getStringExtra("sid");
		userNameText.setOnClickListener(this);
	}

	@Override
	protected void initListeners() {
		// The request fires here; its response is handled by BaskDetailListener.
		ApiClient.loadShaidanDetail(this, sid, detailCallback);
		halfScreenHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
		listView.addOnLayoutChangeListener(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus changes fire on both gaining and losing focus, so when pageType is 1 a message
		// goes to the handler each time.
		if (1 == pageType) {
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = 0;
			handler.sendMessage(msg);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * This field initializer runs during construction, so the handler exists before any lifecycle
	 * callback uses it.
	 */
	Handler handler = new ScrollHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_subit :// 提交
				// A logged-out user is sent to login and nothing is posted.
				if (UserSession.isLoggedIn()) {
					String comment = commentEdit.getText().toString();
					// Only an empty string is rejected; whitespace-only text is still sent.
					if (!TextUtils.isEmpty(comment)) {
						ApiClient.commentShaidan(this, entity.getSd_id(), comment, commentCallback);
					} else {
						longToast("评论不能空！");
					}
				} else {
					openActivity(LoginActivity.class);
				}
				break;
			case R.id.head_icon :// 返回键
				finish();
				break;
			// A tap on either the name or the user row opens the same profile screen.
			case R.id.tv_username :
			case R.id.ll_user :
				Intent it = new Intent(this, PersonalActivity.class);
				it.putExtra("uid", userId);
				startActivity(it);
				break;
			default :
				break;
		}
	}

	public static void HideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(v.getContext().INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input method reports itself active.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
	}

	public static void ShowKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(v.getContext().INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
			int oldTop, int oldRight, int oldBottom) {
		// The zero checks skip the first layout pass. With a threshold of 640, oldBottom 1800 and
		// bottom 1000 shrink by 800, so the keyboard opened and ScrollUpRunnable receives 1000.
		// Growth by more than the threshold means it closed. Each runnable runs 300 ms later on a
		// new main-thread Handler.
		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > halfScreenHeight) {
			new Handler().postDelayed(new ScrollUpRunnable(this, bottom), 300);
		}
		else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > halfScreenHeight) {
			new Handler().postDelayed(new ScrollDownRunnable(this), 300);
		}
	}

}
