/*
 * Shows a list in the rob_fragmentlayout page, bound to a BaskAdapter created with a null list. It
 * reads its tab position from the arguments but loads no data and reacts to no clicks.
 */
package com.melmevia.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.regou123.R;
import com.melmevia.adater.BaskAdapter;
import com.melmevia.adater.TimeRobAdapter;
import com.melmevia.base.BaseFragment;

public class BaskSingleFragment extends BaseFragment {

	private int position;
	private ListView listView;

	public Fragment newBaskSingleFragment(int position) {
		Fragment fragment = new BaskSingleFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("arg0", position);
		fragment.setArguments(bundle);
		return fragment;
	}

	private TimeRobAdapter adapter;

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// The "arg0" key must match the one newBaskSingleFragment writes; getArguments is null if
		// the fragment was created without that factory.
		position = bundle.getInt("arg0");
		return inflateView(R.layout.rob_fragmentlayout, inflater, container);
	}

	@Override
	protected void initViews() {

		listView = (ListView) findView(R.id.lv_rob);
		BaskAdapter baskAdapter = new BaskAdapter(getActivity(), null);
		listView.setAdapter(baskAdapter);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void loadData() {

	}

	@Override
	public void onClick(View v) {

	}
}
