/*
 * Lists a countdown of numbered rows with no backing data: getCount returns the stored count, and
 * each row shows its distance from that count.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.regou123.R;

public class NearAdapter extends BaseAdapter {
	
	private Context context;
	private int count;

	public NearAdapter(Context context, int count) {
		this.context = context;
		this.count = count;
	}
	
	/**
	 * This changes only the row count; the list shows the new count after the caller notifies the
	 * adapter of a data change.
	 */
	public void setMaxPeriod(int count) {
		this.count = count;
	}

	@Override
	public int getCount() {
		return count;
	};

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.near_item_layout, null);
			holder.numberText = (TextView) convertView.findViewById(R.id.tv_nearnum);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rows count down from count to 1; count 5 gives 5, 4, 3, 2, 1 for positions 0 to 4.
		int number = Math.abs(count - position);
		holder.numberText.setText("" + number + "");
		
		return convertView;
	}

	static class ViewHolder {
		TextView numberText;
	}

}
