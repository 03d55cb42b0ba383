/*
 * Shows a paged list loaded with ApiClient.loadSdList for the uid held by the hosting
 * PersonalActivity, and the list can be pulled from either end. loadData requests the current
 * pageNo, starting at 1, and changePage either resets to page 1 or moves forward a page and sends
 * the same request. The item click and refresh listeners, like the shared callback, are built
 * around this fragment. loadData assigns uid, so it must run before changePage.
 */
package com.melmevia.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.regou123.R;
import com.melmevia.PersonalActivity;
import com.melmevia.adater.BaskAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseFragment;
import com.melmevia.util.StringResponseListener;

public class MoSaidanFragment extends BaseFragment {
	PullToRefreshListView listView;
	BaskAdapter adapter;
	private String uid;
	/**
	 * Bound to this fragment when it is constructed. It receives replies from loadData and from
	 * changePage.
	 */
	StringResponseListener callback = new MoSaidanLoadListener(this);
	/**
	 * Page to request next, sent as text; page 2 goes out as "2".
	 */
	int pageNo = 1;

	public Fragment newInstance(int index){
		Fragment fragment = new MoSaidanFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg0", index);
		fragment.setArguments(bundle);
		return fragment;
	}

	
	private int index;
	@TargetApi(12) @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without reading the arguments Bundle.
		return inflateView(R.layout.rob_fragmentlayout, inflater, container);
	}

	@Override 
	public void onClick(View v) {
	}
	
	@SuppressLint("InflateParams") @Override
	protected void initViews() {
		listView = (PullToRefreshListView) findView(R.id.lv_rob);
		listView.setMode(Mode.BOTH);
		View emptyView = getActivity().getLayoutInflater().inflate(R.layout.emptyview, null);
		ImageView iv_image = (ImageView) emptyView.findViewById(R.id.iv_image);
		// This screen's placeholder uses default_img instead of the wushuju image the other lists
		// use.
		iv_image.setImageResource(R.drawable.default_img);
		TextView tv_message = (TextView) emptyView.findViewById(R.id.tv_message);
		ViewGroup parent = (ViewGroup) listView.getParent();
		// Attached at index 1 of the list's parent and then set as the empty view, so it shows
		// while the adapter has no rows.
		parent.addView(emptyView,1);
		tv_message.setText("暂无晒单！");
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter); 
		// The adapter starts without data, so the empty view shows until the callback fills it.
		adapter = new BaskAdapter(getActivity(), null);
		listView.setAdapter(adapter);
	}

	@Override 
	protected void initListeners() {
		listView.setOnItemClickListener(new MoSaidanItemClickListener(this));
		listView.setOnItemClickListener(new MoSaidanRedataClickListener(this));
		// Pulls from either end are handed to this listener, which holds this fragment.
		listView.setOnRefreshListener(new MoSaidanRefreshListener(this));
		
		
	}
	
	
	
	@Override
	protected void loadData() {
		// The hosting activity must be a PersonalActivity; its uid field decides whose entries are
		// loaded.
		uid = ((PersonalActivity)getActivity()).uid;

		ApiClient.loadSdList(getActivity(), uid, pageNo + "", callback);
	}


	// 0: reload from the first page, 1: load the next page
	public void changePage(int posttion) {
		// 0 resets to page 1 and 1 advances, e.g. 1 to 2. Any other value sends no request.
		switch (posttion) {
		case 0:
			pageNo = 1;
			ApiClient.loadSdList(getActivity(), uid, pageNo+"",callback);
			break;
		case 1:
			// Incremented before the request; the listener steps it back if the page fails.
			pageNo++;
			ApiClient.loadSdList(getActivity(), uid,pageNo+"",callback);
			break;
		default:
			break;
			}
	}
}
