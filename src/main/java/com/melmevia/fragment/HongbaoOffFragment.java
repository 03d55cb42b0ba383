/*
 * Lists Hongbao entries fetched with ApiClient.claimRedPacket in a list that can be pulled from
 * either end. initViews sets up the list, an empty-state placeholder and an adapter with no data,
 * and initListeners attaches a refresh listener built around this fragment. loadData reads the
 * logged-in user's uid and sends the request, with replies going to the shared callback. initViews
 * must run before initListeners, since initListeners uses the listView it assigns.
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
import com.regou123.R;
import com.melmevia.adater.HongbaoAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseFragment;
import com.melmevia.constant.UserSession;
import com.melmevia.util.StringResponseListener;

public class HongbaoOffFragment extends BaseFragment {
	private int index;
	PullToRefreshListView listView = null;
	HongbaoAdapter adapter;
  
	private String uid;

	/**
	 * Returns a fresh fragment carrying index under "arg0". onCreateView needs that argument to be
	 * present.
	 */
	public Fragment newInstance(int index){
		Fragment fragment = new HongbaoOffFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg0", index);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Throws when the fragment was created without an arguments Bundle, since getArguments()
		// then returns null.
		index = getArguments().getInt("arg0");
		return inflateView(R.layout.fragment_money, inflater, container);
	}

	@Override
	public void onClick(View v) {
	} 

	@Override
	protected void initViews() {
		listView  = (PullToRefreshListView) findView(R.id.list_money);
		// BOTH enables pulling from the top and from the bottom, and each pull is routed to the
		// listener set in initListeners.
		listView.setMode(Mode.BOTH);
		View emptyView = getActivity().getLayoutInflater().inflate(R.layout.emptyview, null);
		ImageView iv_image = (ImageView) emptyView.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.wushuju);
		TextView tv_message = (TextView) emptyView.findViewById(R.id.tv_message);
		ViewGroup parent = (ViewGroup) listView.getParent();
		// Attached at index 1 of the list's parent before being set as the empty view, so it is
		// shown whenever the adapter holds no rows.
		parent.addView(emptyView,1);
		tv_message.setText("亲！暂无可用红包！");
		listView.setEmptyView(emptyView);

		// Null data keeps the list empty until the reply reaches callback.
		adapter = new HongbaoAdapter(getActivity(), null);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		listView.setOnRefreshListener(new HongbaoOffRefreshListener(this));
	}

	@Override
	protected void loadData() {
		// Depends on UserSession.loginUser already holding user data.
		uid = UserSession.loginUser.getUser_data().getUid(); 

		ApiClient.claimRedPacket(getActivity(),uid,callback);
	} 
	
	/**
	 * A single listener instance, bound to this fragment when it is constructed, receives every
	 * reply.
	 */
	StringResponseListener callback = new HongbaoOffResponseListener(this);
}
