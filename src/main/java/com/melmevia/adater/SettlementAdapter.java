/*
 * Binds ShoppingCar entries into settlement list rows that show each item's title and its number.
 * It inflates jiesuan_item_list once per row and caches the two text views in a
 * SettlementViewHolder stored in the view's tag.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.base.EmptyMarker;
import com.melmevia.model.ShoppingCar;

import java.util.ArrayList;

public class SettlementAdapter extends ArrayListAdapter {

	public SettlementAdapter(Context context, ArrayList<? extends EmptyMarker> items) {
		super(context, items);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A local holder, unlike several sibling adapters, so each call uses only its own row's
		// views.
		SettlementViewHolder viewHolder;
		if (view == null) {
			viewHolder = new SettlementViewHolder();
			view = inflater.inflate(R.layout.jiesuan_item_list, null);
			viewHolder.nameText = (TextView) view.findViewById(R.id.goodsname);
			viewHolder.numText = (TextView) view.findViewById(R.id.tx_renci);
			view.setTag(viewHolder);
		} else
			viewHolder = (SettlementViewHolder) view.getTag();

		ShoppingCar settlement = (ShoppingCar) getItem(position);

		viewHolder.nameText.setText(settlement.getTitle());
		// getNum() is passed straight to setText.
		viewHolder.numText.setText(settlement.getNum());
		return view;
	}

	static class SettlementViewHolder {
		TextView nameText;
		TextView numText;
	}
}
