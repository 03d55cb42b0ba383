/*
 * Lists shared posts in a pull-to-refresh list that can be pulled from either end. initListeners
 * loads page 1, and loadPageByMode takes a mode where 0 reloads from page 1 and 1 asks for the
 * following page. Every reply goes to ShareListResponseListener, which receives this activity. An
 * inflated empty view with an image and a hint is shown when the list has no rows.
 */
package com.melmevia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.regou123.R;
import com.melmevia.adater.SaidanShareAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.api.ApiClient;
import com.melmevia.util.StringResponseListener;

public class SaidanshareActivity extends BaseActivity {

	private ImageView backImage;
	PullToRefreshListView shareListView;
	SaidanShareAdapter shareAdapter;
	/**
	 * The page number last requested; it is sent as decimal text.
	 */
	int page = 1;
	StringResponseListener shareCallback = new ShareListResponseListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saidanshare);
		init();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {
		backImage = (ImageView)findViewById(R.id.img_back);
		backImage.setOnClickListener(this);
		shareListView = (PullToRefreshListView) findViewById(R.id.list_saidan);
		shareListView.setMode(Mode.BOTH);
		View emptyView = getLayoutInflater().inflate(R.layout.emptyview, null);
		ImageView emptyImageView = (ImageView) emptyView.findViewById(R.id.iv_image);
		emptyImageView.setImageResource(R.drawable.default_img);
		TextView hintView = (TextView) emptyView.findViewById(R.id.tv_message);
		ViewGroup group = (ViewGroup) shareListView.getParent();
		// The empty view is put into the list's parent at child index 1 before it is registered as
		// the list's empty view.
		group.addView(emptyView, 1);
		hintView.setText("亲！暂无人晒单！晚点在来看看吧！");
		shareListView.setEmptyView(emptyView);
		shareAdapter = new SaidanShareAdapter(this, null);
		shareListView.setAdapter(shareAdapter);
	}

	@Override
	protected void initData() {
		shareListView.setOnItemClickListener(new ShareItemClickListener(this));
		shareListView.setOnRefreshListener(new ShareListRefreshListener(this));
	}

	@Override
	protected void initListeners() {
		// The first load passes true then false as its two flags; loadPageByMode passes false with
		// true for a reload and false with false for the next page.
		ApiClient.loadShaidanList(this, new StringBuilder().append(page)
				.toString(), shareCallback, true, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		}
	}

	/**
	 * Mode values other than 0 and 1 do nothing and leave page unchanged.
	 */
	public void loadPageByMode(int mode) {
		switch (mode) {
		case 0:
			page = 1;
			ApiClient.loadShaidanList(this,
					new StringBuilder().append(page).toString(), shareCallback,
					false, true);
			break;
		case 1:
			// Page is raised before the request, so from page 1 this asks for page 2; a reload
			// sets it back to 1.
			page += 1;
			ApiClient.loadShaidanList(this,
					new StringBuilder().append(page).toString(), shareCallback,
					false, false);
			break;
		}
	}
}
