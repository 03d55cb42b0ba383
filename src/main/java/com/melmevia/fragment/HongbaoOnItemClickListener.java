/*
 * When the tapped packet's isIsin() is true, returns its give value as "jine" and its id as "hbid"
 * to the host activity with result code 0, then finishes that activity.
 */
package com.melmevia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melmevia.HongbaoActivity;
import com.melmevia.model.HongbaoEntity;

class HongbaoOnItemClickListener implements AdapterView.OnItemClickListener {

	private final HonbaoOnFragment	fragment;

	HongbaoOnItemClickListener(HonbaoOnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HongbaoEntity he = (HongbaoEntity) fragment.adapter.getItem(position - 1);

		if (he.isIsin()) {
			Intent intent = new Intent();
			intent.putExtra("jine", he.getGive());
			intent.putExtra("hbid", he.getId());
			// Requires the fragment to be hosted by HongbaoActivity; any other host makes this
			// cast throw ClassCastException.
			HongbaoActivity activity = (HongbaoActivity) fragment.getActivity();
			activity.setResult(0, intent);
			activity.finish();
		}

	}

}
