/*
 * Shows account income and expense rows. Each AccountData item gives its content, its time, and an
 * amount whose sign and colour depend on its type. Rows reuse a PointsViewHolder kept as the view
 * tag, and the holder field is overwritten on each getView call.
 */
package com.melmevia.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.model.AccountData;

import java.util.ArrayList;

/**
 * 
 * 账户收支记录的适配器
 * 
 */
public class PointsAdapter extends ArrayListAdapter {

	static class PointsViewHolder {
		TextView name;
		TextView time;
		TextView money;
	}

	/**
	 * This field is shared by all rows and holds only the holder of the row being bound at the
	 * moment.
	 */
	PointsViewHolder holder = null;

	public PointsAdapter(Context context, ArrayList<? extends Object> items) {
		super(context, items);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new PointsViewHolder();
			convertView = inflater.inflate(R.layout.fufen_list_item,
					 null);

			// 标题
			holder.name = (TextView) convertView.findViewById(R.id.name);

			// 时间
			holder.time = (TextView) convertView.findViewById(R.id.time);

			// 积分
			holder.money = (TextView) convertView.findViewById(R.id.money);

			convertView.setTag(holder);
		} else {
			holder = (PointsViewHolder) convertView.getTag();
		}

		AccountData accountData = (AccountData) getItem(position);

		// Type "-1" gets a minus sign and the lvsefont colour, and any other type gets a plus sign
		// and red. For example, money "5" of type "1" shows "+5". A null type throws
		// NullPointerException here.
		if (accountData.getType().equals("-1")) {
			holder.money.setText("-" + accountData.getMoney());
			holder.money.setTextColor(context.getResources().getColor(
					R.color.lvsefont));
		} else {
			holder.money.setText("+" + accountData.getMoney());
			holder.money
					.setTextColor(context.getResources().getColor(R.color.red));
		}

		holder.name.setText(accountData.getContent());
		holder.time.setText(accountData.getTime());

		return convertView;
	}

}
