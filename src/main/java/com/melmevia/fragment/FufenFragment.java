/*
 * Shows the logged-in user's account list in a pull-to-refresh list that accepts both pull
 * directions, with an empty-state view. loadData fetches page 1 once, on the first inflate.
 * requestPage resets or advances pageNumber and asks ApiClient again. AccountListCallback receives
 * every response.
 */
package com.melmevia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.regou123.R;
import com.melmevia.adater.PointsAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseFragment;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.UserSession;
import com.melmevia.util.StringResponseListener;

public class FufenFragment extends BaseFragment {

	private int tabIndex;
	private PullToRefreshListView listView = null;
	private String userId;
	PointsAdapter adapter;
	boolean isRefreshing = false;
	boolean isLoadingMore = false;
	StringResponseListener dataCallback = new AccountListCallback(this);
	/**
	 * Next page to request, counted from 1.
	 */
	int pageNumber = 1;

	public Fragment newFufenFragment(int position) {
		Fragment fragment = new FufenFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg0", position);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		tabIndex = getArguments().getInt("arg0");
		return inflateView(R.layout.fragment_money, inflater, container);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findView(R.id.list_money);
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);

		LayoutInflater inflater = getActivity().getLayoutInflater();
		View layout = inflater.inflate(R.layout.emptyview, null);
		ImageView image = (ImageView) layout.findViewById(R.id.iv_image);
		image.setImageResource(R.drawable.wushuju);

		TextView emptyTextView = (TextView) layout.findViewById(R.id.tv_message);
		ViewGroup parent = (ViewGroup) listView.getParent();
		// The empty view is inserted as the second child of the list's parent so that setEmptyView
		// can show it in place of the list.
		parent.addView(layout, 1);
		emptyTextView
				.setText("亲！暂无福分明细！");
		listView.setEmptyView(layout);

		adapter = new PointsAdapter(getActivity(), null);
		listView.setAdapter(adapter);

	}

	@Override
	protected void initListeners() {
		listView.setOnRefreshListener(new FufenRefreshListener(this));
	}

	@Override
	protected void loadData() {
		// Requires a logged-in user; if UserSession.loginUser is null, this throws
		// NullPointerException.
		userId = UserSession.loginUser.getUser_data().getUid();

		ApiClient.loadAccountList(this.getActivity(), userId, "1", pageNumber
				+ "", dataCallback, true, false);
	}

	final void finishRefreshIfDone() {
		// The pull indicator is stopped only when both flags are set, and both are then cleared.
		if (isRefreshing && isLoadingMore) {
			isRefreshing = false;
			isLoadingMore = false;
			listView.onRefreshComplete();
		}
	}

	public void requestPage(int pageid) {
		// A FufenAutoLoadRunnable is posted after refreshDelayMillis, 1000 ms by default,
		// whichever branch runs below.
		new Handler().postDelayed(new FufenAutoLoadRunnable(this),
				AppConfig.refreshDelayMillis);

		// 0 restarts at page 1 and 1 moves to the next page (3 becomes 4); any other value
		// requests the current page again.
		switch (pageid) {
		case 0:
			pageNumber = 1;
			break;
		case 1:
			pageNumber++;
			break;
		default:
			break;
		}
		ApiClient.loadAccountList(this.getActivity(), userId, "1", pageNumber
				+ "", dataCallback, false, false);
	}
}
