/*
 * Shows a paged goods list that can be pulled from either end, loaded either with
 * ApiClient.loadShopList or with ApiClient.searchShops. The call is chosen by the host activity's
 * showAll flag, and the activity's selectedCategory is sent along with it. loadData resets to page
 * 1 and caches the activity and that category, and changePage reuses both for later pages.
 * changePage also posts a delayed JinduEnableLoadRunnable and sets pendingRefresh for pages after
 * the first. finishPendingRefresh ends the list's refresh only once both pendingRefresh and
 * pendingLoadMore are set.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.regou123.R;
import com.melmevia.ShangpinFragment;
import com.melmevia.adater.GoodsListAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseFragment;
import com.melmevia.constant.AppConfig;
import com.melmevia.util.StringResponseListener;

public class JinduFragment extends BaseFragment {


	private int index;

	private PullToRefreshListView listView = null;
	GoodsListAdapter adapter;
	private Handler handler;
	private String uid;
	/**
	 * Cleared in finishPendingRefresh, but nothing in this class sets it to true. Completion
	 * therefore depends on another holder of this fragment setting it.
	 */
	boolean pendingLoadMore = false;
	/**
	 * Set by changePage whenever the requested page is above 1, and cleared with pendingLoadMore
	 * once the refresh completes.
	 */
	boolean pendingRefresh = false;
	StringResponseListener callback = new JinduLoadListener(this);
	int pageNo = 1;
	/**
	 * Holds getActivity() cast to ShangpinFragment, assigned in loadData. changePage reads showAll
	 * from it and throws if loadData has not run.
	 */
	ShangpinFragment parentFragment;
	/**
	 * Copied from the activity's selectedCategory in loadData and sent with every list or search
	 * request.
	 */
	private String token;
	public Fragment newInstance(int index){
		Fragment fragment = new JinduFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg0", index);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Throws if no arguments Bundle was set, because getArguments() then returns null.
		index = getArguments().getInt("arg0");
		return reinflateView(R.layout.fragment_money, inflater, container);
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	protected void initViews() {
		listView= (PullToRefreshListView) findView(R.id.list_money);
		listView.setMode(Mode.BOTH);
		View emptyView = getActivity().getLayoutInflater().inflate(R.layout.emptyview, null);
		ImageView iv_image = (ImageView) emptyView.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.wushuju);
		TextView tv_message = (TextView) emptyView.findViewById(R.id.tv_message);
		ViewGroup parent = (ViewGroup) listView.getParent();
		parent.addView(emptyView,1);
		// Inserted at child index 1 of the list's parent, then made the list's empty view so it
		// shows while no goods are loaded.
		tv_message.setText("亲！暂无数据！");
		listView.setEmptyView(emptyView);
		
		adapter = new GoodsListAdapter(getActivity(), null);
		listView.setAdapter(adapter);
		// Created on the thread running initViews and kept in this field.
		handler = new Handler();
		
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new JinduItemClickListener(this));
		listView.getRefreshableView().setOnScrollListener(new JinduScrollListener(this));
		listView.setOnRefreshListener(new JinduRefreshListener(this));
	}


	@Override
	protected void loadData() {
		// Each call restarts at page 1, whatever page was loaded before.
		pageNo = 1;
		// The hosting activity must be a ShangpinFragment, or this cast throws ClassCastException.
		parentFragment = (ShangpinFragment) getActivity();
		token = parentFragment.selectedCategory;
		// showAll picks the full list call; otherwise a search call is sent. Both pass the same
		// token, "jindu" and page.
		if(parentFragment.showAll){
			ApiClient.loadShopList(getActivity(),token,"jindu",pageNo+"",callback);
		}else{
			ApiClient.searchShops(getActivity(),token,"jindu",pageNo+"",callback);
		}
	}
	
	// Completes the list refresh once both pending flags are set
	final void finishPendingRefresh(){
		// Acts only when both flags are set. It clears them before calling listView.onRefreshComplete(), so a
		// repeat call does nothing until both are set again.
		if(pendingLoadMore && pendingRefresh){
			pendingLoadMore = false;
			pendingRefresh = false;
			listView.onRefreshComplete();
		}
		
	}
 
	// 0: reload from the first page, 1: load the next page
	public void changePage (int position) {
		// A fresh Handler posts the runnable after AppConfig.refreshDelayMillis on every call,
		// including calls with an unrecognised position.
		new Handler().postDelayed(new JinduEnableLoadRunnable(this), AppConfig.refreshDelayMillis);
		switch (position) {
		case 0:
			pageNo=1;
			break;
		case 1:
			pageNo++;
			break;
		default:
			break;
		}
		// Only later pages set the flag. Moving from page 1 to page 2 sets pendingRefresh, while a
		// reset to page 1 leaves it as it was.
		if(pageNo>1){
			pendingRefresh = true;
		}
		if(parentFragment.showAll){
			ApiClient.loadShopList(getActivity(),token,"jindu",pageNo+"",callback);
		}else{
			ApiClient.searchShops(getActivity(),token,"jindu",pageNo+"",callback);
		}
	}
	
}
