/*
 * Shows a paged record list fetched with ApiClient.loadQiangbaoList, which the user can pull from
 * either end. loadData requests the current pageNo with true as its fourth argument, while
 * changePage restarts at page 1 or moves forward one page and passes false. The refresh listener
 * and the shared callback both hold this fragment. loadData assigns the uid that changePage sends,
 * so it has to run first.
 */
package com.melmevia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.regou123.R;
import com.melmevia.adater.LotteryRecordAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseFragment;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.UserSession;
import com.melmevia.util.StringResponseListener;

public class JiluQuanbuFragment extends BaseFragment {
	private int index;
	PullToRefreshListView listView;
	LotteryRecordAdapter adapter;
	
	private String uid;
	/**
	 * Created along with the fragment and bound to it. Replies to both loadData and changePage
	 * arrive here.
	 */
	StringResponseListener callback = new JiluQuanbuLoadListener(this);
	/**
	 * The page that the next request asks for, sent as a string, so page 4 goes out as "4".
	 */
	int pageNo = 1;
	public Fragment newInstance(int index){
		Fragment fragment = new JiluQuanbuFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg0", index);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reads "arg0", which is present only when an arguments Bundle was set, as newInstance
		// does.
		index = getArguments().getInt("arg0");
		return inflateView(R.layout.fragment_jiluquanbu, inflater, container);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findView(R.id.list_quanbu);
		// The pause-on-scroll and pause-on-fling flags for the image loader come from
		// AppConfig.testMode and AppConfig.enableLogs.
		listView.getRefreshableView().setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), AppConfig.testMode, AppConfig.enableLogs));
		listView.setMode(Mode.BOTH);
		View emptyView = getActivity().getLayoutInflater().inflate(R.layout.emptyview, null);
		ImageView iv_image = (ImageView) emptyView.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.wushuju);
		TextView tv_message = (TextView) emptyView.findViewById(R.id.tv_message);
		ViewGroup parent = (ViewGroup) listView.getParent();
		// Added to the list's parent at index 1 before becoming the empty view, so it shows while
		// there are no rows.
		parent.addView(emptyView,1);
		tv_message.setText("亲！暂无历史记录！");
		listView.setEmptyView(emptyView);
		
		adapter = new LotteryRecordAdapter(getActivity(), null);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		listView.setOnRefreshListener(new JiluQuanbuRefreshListener(this));
	}
	
	@Override
	protected void loadData() {
		uid = UserSession.loginUser.getUser_data().getUid();
		
		// Unlike changePage, the first load passes true as the fourth argument.
		ApiClient.loadQiangbaoList(getActivity(),uid, pageNo +  "", true, callback);
	}
	// 0: reload from the first page, 1: load the next page
	public void changePage (int posttion) {
		// 0 resets to page 1 and 1 increments, e.g. 3 to 4. Any other value sends no request.
		switch (posttion) {
		case 0:
			pageNo = 1;
			ApiClient.loadQiangbaoList(getActivity(),uid,pageNo+"",false,callback);
			break;
		case 1:
			// Incremented before the request; the listener steps it back if the page fails.
			pageNo++;
			ApiClient.loadQiangbaoList(getActivity(),uid,pageNo+"",false,callback);
			break;
		default:
			break;
		}
	} 
	
}
