/*
 * Binds Getlist records into the reward-detail list rows. Each row shows the follower's mobile,
 * time, level, a bonus text built from money and pay, and the follower's added money. Inflated
 * rows are reused through the RewardViewHolder kept in each view's tag.
 */
package com.melmevia.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.model.Getlist;

import java.util.ArrayList;

public class RewardDetailAdapter extends ArrayListAdapter {

	/**
	 * Held as a field, so it refers to the holder of the row bound last.
	 */
	RewardViewHolder viewHolder = null;

	public RewardDetailAdapter(Context context, ArrayList<? extends Object> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// New rows are inflated and their views looked up once, and recycled rows read the holder
		// back from the tag.
		if (view == null) {
			viewHolder = new RewardViewHolder();
			view = inflater.inflate(R.layout.listi_tem_jianglixiangqing, null);
			viewHolder.mobileText = (TextView) view.findViewById(R.id.tx_fensi_mobile);
			viewHolder.timeText = (TextView) view.findViewById(R.id.tx_time);
			viewHolder.levelText = (TextView) view.findViewById(R.id.tx_dengji);
			viewHolder.bonusText = (TextView) view.findViewById(R.id.tx_addfufeng);
			viewHolder.rechargeText = (TextView) view.findViewById(R.id.tx_chognzhi);
			view.setTag(viewHolder);
		} else
			viewHolder = (RewardViewHolder) view.getTag();

		Getlist item = (Getlist) getItem(position);

		// Every field is set on every bind, so recycled rows never show the previous record's
		// data.
		viewHolder.mobileText.setText(item.getFensi_mobile());
		viewHolder.timeText.setText(item.getTime());

		viewHolder.levelText.setText(item.getDengji());
		viewHolder.bonusText.setText(item.getMoney() + item.getPay());
		// String concatenation turns the added-money value into text whatever its type.
		viewHolder.rechargeText.setText("" + item.getFensi_addmoney() + "");

		return view;
	}

	static class RewardViewHolder {
		TextView mobileText;
		TextView timeText;
		TextView levelText;
		TextView bonusText;
		TextView rechargeText;
	}
}
