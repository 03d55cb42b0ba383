/*
 * Shows one banner image, picked by position from a list passed in the fragment arguments, and
 * opens either a goods detail screen or a web page when tapped. newBannerFragment packs the
 * position and the list into a Bundle. onCreateView unpacks them before calling inflateView, so
 * initViews already has the data.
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

import com.regou123.R;
import com.melmevia.ActWebActivity;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.base.BaseFragment;
import com.melmevia.model.HomeBannerEntity;
import com.melmevia.util.ImageDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends BaseFragment {

	private ImageView bg;
	private int position;
	private List<HomeBannerEntity> mBanner;

	public BannerFragment() {
	}

	public Fragment newBannerFragment(int position,
			List<? extends Object> mAdv2) {
		Fragment fragment = new BannerFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("pos", position);
		// The list must be an ArrayList, or this cast throws ClassCastException; it travels as a
		// Serializable.
		bundle.putSerializable("mBanner", (ArrayList<HomeBannerEntity>) mAdv2);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		position = bundle.getInt("pos");
		mBanner = (List<HomeBannerEntity>) bundle.getSerializable("mBanner");
		return inflateView(R.layout.banner_item, inflater, container);
	}

	@Override
	protected void initViews() {
		bg = (ImageView) findView(R.id.banner_ima);
		bg.setOnClickListener(this);
		// Any failure here, such as a position past the end of the list, is swallowed, so the
		// fragment still shows its layout.
		try {
			ImageDisplayHelper.displayImage(getActivity(), mBanner.get(position)
					.getImg(), bg, false);
		} catch (Exception e) {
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
		case R.id.banner_ima:
			// Type "1" opens the goods detail screen with the banner's shop id. Any other type,
			// including null, opens the banner's url in the web screen with type 2.
			if ("1".equals(mBanner.get(position).getType())) {
				Bundle b = new Bundle();
				b.putString("gid", mBanner.get(position).getShopid());
				openActivityForResult(GoodsDetailActivity.class, b, 0);
			} else {
				Bundle bs = new Bundle();
				bs.putInt("type", 2);
				bs.putString("title", mBanner.get(position).getTitle());
				bs.putString("url", mBanner.get(position).getUrl());
				openActivityForResult(ActWebActivity.class, bs, 3);

			}
			break;
		default:
			break;
		}
	}
}
