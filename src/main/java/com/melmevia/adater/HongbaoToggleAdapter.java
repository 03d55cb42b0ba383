/*
 * Binds HongbaoEntity items into list_item_hongbao rows and reuses inflated rows through the
 * holder stored in each view's tag. Unlike HongbaoAdapter, it binds every row and chooses the on
 * or off background from isIsin(). Amount, rule name, joined dates and description are always set,
 * so recycled rows never keep the previous item's text.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.model.HongbaoEntity;

import java.util.ArrayList;

public class HongbaoToggleAdapter extends ArrayListAdapter {

	/**
	 * Held as a field, so it points at the holder of the row bound last.
	 */
	HongbaoToggleViewHolder viewHolder = null;

	public HongbaoToggleAdapter(Context context, ArrayList<? extends Object> items) {
		super(context, items);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			viewHolder = new HongbaoToggleViewHolder();
			view = inflater.inflate(R.layout.list_item_hongbao, null);
			viewHolder.amountText = (TextView) view.findViewById(R.id.tx_jine);
			viewHolder.statusLayout = (LinearLayout) view.findViewById(R.id.hongbao_on_off);
			viewHolder.ruleText = (TextView) view.findViewById(R.id.tx_youhuiguize);
			viewHolder.dateText = (TextView) view.findViewById(R.id.tx_youxiaoriqi);
			viewHolder.sourceText = (TextView) view.findViewById(R.id.tx_laiyuan);
			view.setTag(viewHolder);
		} else
			viewHolder = (HongbaoToggleViewHolder) view.getTag();

		HongbaoEntity item = (HongbaoEntity) getItem(position);
		// Both branches set a background, so a recycled row always reflects the current item.
		if (item.isIsin()) {
			viewHolder.statusLayout.setBackgroundResource(R.drawable.hongbao_on);
		} else {
			viewHolder.statusLayout.setBackgroundResource(R.drawable.hongbao_off);
		}
		viewHolder.amountText.setText(item.getGive());
		viewHolder.ruleText.setText(item.getName());
		// The begin and end times are concatenated into one text line.
		viewHolder.dateText.setText(item.getBegintime() + "" + item.getEndtime());
		viewHolder.sourceText.setText(item.getDes());
		return view;
	}

	static class HongbaoToggleViewHolder {
		TextView amountText;
		LinearLayout statusLayout;
		TextView ruleText;
		TextView dateText;
		TextView sourceText;
	}
}
