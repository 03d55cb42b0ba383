/*
 * Binds rows of three text fields from QiShuEntity items, with a fourth view shown only on title
 * rows below the top of the list.
 */
package com.melmevia.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.model.QiShuEntity;

import java.util.ArrayList;

public class QiShuAdapter extends ArrayListAdapter {
	private String firstText = "";
	private String secondText = "";
	private String thirdText = "";
	private ArrayList<? extends Object> items2;
	private Context context2;
	public QiShuAdapter(Context context, ArrayList<? extends Object> items) {
		super(context, items);
		this.context2 = context;
		this.items2 = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.child1, null);
			holder.numberText = (TextView) convertView.findViewById(R.id.tv_nearnum);
			holder.text2 = (TextView) convertView.findViewById(R.id.tv_text2);
			holder.text1 = (TextView) convertView.findViewById(R.id.tv_text1);
			holder.text3 = (TextView) convertView.findViewById(R.id.tv_text3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The cast requires each list entry to be a QiShuEntity.
		QiShuEntity entity = (QiShuEntity) getItem(position);
		// A title entity at position 0 keeps the view hidden, title rows elsewhere show it, and
		// non-title rows always hide it, which also resets recycled rows.
		if(entity.isIstitle() && position != 0){
			holder.numberText.setVisibility(View.VISIBLE);
		} else {
			holder.numberText.setVisibility(View.GONE);
		}
		// All three texts are set on each bind, replacing whatever a recycled row showed.
		holder.text1.setText(entity.getStr1());
		holder.text2.setText(entity.getStr2());
		holder.text3.setText(entity.getStr3());
		return convertView;
	}

	static class ViewHolder {
		TextView numberText;
		TextView text2;
		TextView text1;
		TextView text3;
	}

}
