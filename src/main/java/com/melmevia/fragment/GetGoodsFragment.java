/*
 * Lists a user's records through WonGoodsAdapter in a pull-to-refresh list that accepts both pull
 * directions. It has an empty-state view, and item taps go to GetGoodsItemClickListener. loadData
 * takes the user id from the host activity and fetches page 1. requestPage(0) reloads page 1 and
 * requestPage(1) fetches the next page. Every response goes to the same GetGoodsResponseListener.
 */
package com.melmevia.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.regou123.R;
import com.melmevia.PersonalActivity;
import com.melmevia.adater.WonGoodsAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseFragment;
import com.melmevia.util.StringResponseListener;

public class GetGoodsFragment extends BaseFragment {

	private int tabIndex;
	PullToRefreshListView listView;
	WonGoodsAdapter adapter;
	StringResponseListener dataCallback = new GetGoodsResponseListener(this);
	private String userId;
	int pageNumber = 1;

	public Fragment newGetGoodsFragment(int position) {
		Fragment fragment = new GetGoodsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg0", position);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		tabIndex = bundle.getInt("arg0");
		return inflateView(R.layout.rob_fragmentlayout, inflater, container);
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findView(R.id.lv_rob);
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);

		LayoutInflater inflater = getActivity().getLayoutInflater();
		View layout = inflater.inflate(R.layout.emptyview, null);
		ImageView image = (ImageView) layout.findViewById(R.id.iv_image);
		image.setImageResource(R.drawable.default_img);

		TextView emptyTextView = (TextView) layout.findViewById(R.id.tv_message);
		ViewGroup parent = (ViewGroup) listView.getParent();
		// The empty view is inserted as the second child of the list's parent so that setEmptyView
		// can show it in place of the list.
		parent.addView(layout, 1);
		emptyTextView
				.setText("还没有参与记录哦！");
		listView.setEmptyView(layout);

		listView.setAdapter(adapter);
		adapter = new WonGoodsAdapter(getActivity(), null);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new GetGoodsItemClickListener(this));
		listView.setOnRefreshListener(new GetGoodsRefreshListener(this));
	}

	@Override
	protected void loadData() {
		// The host must be a PersonalActivity, or the cast throws ClassCastException. Its uid is
		// kept as the user for every later page request.
		userId = ((PersonalActivity) getActivity()).uid;
		ApiClient.loadGetList(getActivity(), userId, pageNumber + "",
				dataCallback);
	}

	@Override
	public void onClick(View v) {

	}

	// 加载/刷新数据
	public void requestPage(int isDownPullRefresh) {

		// Any value other than 0 or 1 sends no request. For example, after two load-more calls
		// pageNumber is 3, and a refresh sets it back to 1.
		switch (isDownPullRefresh) {
		case 0:
			pageNumber = 1;
			ApiClient.loadGetList(getActivity(), userId, pageNumber + "",
					dataCallback);
			break;
		case 1:
			pageNumber++;
			ApiClient.loadGetList(getActivity(), userId, pageNumber + "",
					dataCallback);
			break;

		default:
			break;
		}
	}
}
