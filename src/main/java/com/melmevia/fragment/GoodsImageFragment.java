/*
 * Shows one product picture in the banner_item layout, picked by position from a list passed
 * through the fragment arguments. The factory packs the position and list, and onCreateView reads
 * them back before inflateView runs initViews. There are no listeners and no data loading, and
 * taps reach onClick, which ignores every id.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.GoodsImageEntity;
import com.melmevia.util.ImageDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class GoodsImageFragment extends BaseFragment {
	private ImageView imageView;
	private List<? extends Object> images;
	private int position;
	private TextView indexText;
	private LinearLayout indicatorContainer;
	private int imageCount;

	public Fragment newGoodsImageFragment(int position,
			List<? extends Object> mAdv2) {
		Fragment fragment = new GoodsImageFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("pos", position);
		// The list must be an ArrayList to pass this cast, and its elements must be serializable
		// when the Bundle is saved.
		bundle.putSerializable("mBanner",
				(ArrayList<? extends Object>) mAdv2);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		position = bundle.getInt("pos");
		images = (List<? extends Object>) bundle.getSerializable("mBanner");

		return inflateView(R.layout.banner_item, inflater, container);
	}


	@Override
	protected void initViews() {
		imageView = (ImageView) findView(R.id.banner_ima);
		imageView.setOnClickListener(this);
		// A null or empty list leaves the image unset. Otherwise position must be in range and the
		// element must be a GoodsImageEntity, or get or the cast throws.
		if (images != null && images.size() > 0) {
			GoodsImageEntity goodsImage = (GoodsImageEntity) images.get(position);
			ImageDisplayHelper.displayImage(getActivity(), goodsImage.getPic_url(), imageView, false);
		}

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		default:
			break;
		}
	}

	
}
