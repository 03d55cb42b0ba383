/*
 * Lists Hongbao entries in a list that cannot be pulled to refresh, and fills it from one of two
 * sources chosen by the activity intent's "jiesuan" extra. When that extra is 1, loadData takes
 * the Hongbao object passed in the intent as "mhongbao", keeps only entries whose status is "未使用",
 * and shows them, and initListeners adds an item click listener. Any other value sends
 * ApiClient.claimRedPacket with the shared callback. initViews must run before initListeners and
 * loadData, because both use the listView it assigns.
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
import com.melmevia.adater.HongbaoToggleAdapter;
import com.melmevia.api.ApiClient;
import com.melmevia.base.BaseFragment;
import com.melmevia.constant.UserSession;
import com.melmevia.model.Hongbao;
import com.melmevia.model.HongbaoEntity;
import com.melmevia.util.StringResponseListener;

public class HonbaoOnFragment extends BaseFragment {
	private int index;
	PullToRefreshListView listView = null;
	HongbaoToggleAdapter adapter;
 
	private String uid;

	/**
	 * Builds a new fragment rather than configuring this one, and stores index in its arguments
	 * under "arg0", where onCreateView reads it back.
	 */
	public Fragment newInstance(int index){
		Fragment fragment = new HonbaoOnFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg0", index);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getArguments() is null for a fragment not built through newInstance (or given a Bundle),
		// so this line then throws.
		index = getArguments().getInt("arg0");
		return inflateView(R.layout.fragment_money, inflater, container);
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	protected void initViews() {
		listView  = (PullToRefreshListView) findView(R.id.list_money);
		// Pull gestures are turned off in both directions, so this list never triggers a refresh
		// and no refresh listener is set.
		listView.setMode(Mode.DISABLED);
		View emptyView = getActivity().getLayoutInflater().inflate(R.layout.emptyview, null);
		ImageView iv_image = (ImageView) emptyView.findViewById(R.id.iv_image);
		iv_image.setImageResource(R.drawable.wushuju);
		TextView tv_message = (TextView) emptyView.findViewById(R.id.tv_message);
		ViewGroup parent = (ViewGroup) listView.getParent();
		// The placeholder goes into the list's parent at child index 1 and is then registered as
		// the list's empty view, so it shows while the adapter has no rows.
		parent.addView(emptyView,1);
		tv_message.setText("亲！暂无可用红包！");
		listView.setEmptyView(emptyView);
		
		// Starts with null data as a placeholder, so the empty view shows until loadData supplies
		// rows.
		adapter = new HongbaoToggleAdapter(getActivity(), null);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		// getIntExtra returns 0 when the extra is absent, so the click listener is added only when
		// the caller explicitly passed 1.
		int posttion = getActivity().getIntent().getIntExtra("jiesuan", 0);
		if(posttion == 1) {
			listView.setOnItemClickListener(new HongbaoOnItemClickListener(this));
		}
	}

	
	@Override
	protected void loadData() {
		// Requires UserSession.loginUser to be set with user data before loading, or this chain
		// throws.
		uid = UserSession.loginUser.getUser_data().getUid();

		int posttion = getActivity().getIntent().getIntExtra("jiesuan", 0);
		if(posttion == 1){
			Hongbao on = (Hongbao) getActivity().getIntent().getSerializableExtra("mhongbao");
			// Walks the list backwards so each removal shifts only entries already visited; e.g.
			// [unused, used, unused] keeps index 2, removes index 1, keeps index 0.
			for ( int i = on.getHongbao().size() - 1; i >= 0; i--){
				HongbaoEntity hongbao = on.getHongbao().get(i);
				if(!hongbao.getStatus().equals("未使用")){
					on.getHongbao().remove(i);
				}
			}
			// Replaces the placeholder adapter from initViews with one over the filtered list.
			adapter = new HongbaoToggleAdapter(getActivity(), on.getHongbao());
			listView.setAdapter(adapter);
		}else{
			ApiClient.claimRedPacket(getActivity(),uid,callback);
		}
		
	} 
	
	/**
	 * Created when the fragment is constructed and bound to it, so every request from this
	 * fragment reports to the same listener.
	 */
	StringResponseListener callback = new HongbaoOnResponseListener(this);
}
