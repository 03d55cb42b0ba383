/*
 * Binds category rows for a list: each row is inflated once, its title and icon views are cached
 * in a ViewHolder tag, and on every bind the name is set and the image URL is handed to
 * ImageDisplayHelper.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.base.EmptyMarker;
import com.melmevia.model.Catedate;
import com.melmevia.util.ImageDisplayHelper;

import java.util.ArrayList;

/**
 * 类别封装
 */
public class CategoryAdapter extends ArrayListAdapter {

	public CategoryAdapter(Context context, ArrayList<? extends EmptyMarker> items) {
		super(context, items);
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.classification_item_layout, null);
			
			holder.title = (TextView) convertView.findViewById(R.id.tv_name);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The cast assumes every list entry is a Catedate; any other type throws
		// ClassCastException here.
		Catedate entity = (Catedate) getItem(position);
		holder.title.setText(entity.getName());
		// This runs on each bind, including recycled rows, so the icon is always reassigned to
		// this row's image.
		ImageDisplayHelper.displayImageWithLoader(context, entity.getImg(), holder.icon, false);
		
		return convertView;
	}

	static class ViewHolder {
		TextView title;
		ImageView icon;
	}
}
