/*
 * Binds products to rows showing the name, the zongrenshu and shenyurenshu counts, an image, the
 * tenyuanzone badge and a progress bar padded on joinedProgress. As in RecommendedAdapter, the bar
 * waits for a width set by TimeRobMeasureListener, which reads totalProgress from the shared
 * holder field and then rebinds. Each row's add button and go button get listeners keyed by
 * position.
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
import com.melmevia.model.RecommendedEntity;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ImageDisplayHelper;

import java.util.ArrayList;

public class TimeRobAdapter extends ArrayListAdapter {

	/**
	 * A value of 0 means the width has not been measured yet. TimeRobMeasureListener sets it.
	 */
	int measuredWidth;
	static class ViewHolder {
		TextView name;
        TextView joinedCount;
        TextView totalCount;
        ImageView typeIcon;
        ImageView image;
        ImageView joinedProgress;
        ImageView totalProgress;
        ImageView addButton;
        TextView  goButton;
	}

    /**
     * Holder is a field reassigned on each bind, so it refers to the most recently bound row,
     * which is the row TimeRobMeasureListener measures.
     */
    ViewHolder holder = null;
	
	public TimeRobAdapter(Context context, ArrayList<? extends EmptyMarker> items) {
		super(context, items);
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.time_rob_treasure_item_layout, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_goodsname);
			holder.joinedCount = (TextView) convertView.findViewById(R.id.tv_gonins);
            holder.totalCount = (TextView) convertView.findViewById(R.id.tv_ongoings);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_typeicon);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_goodsimg);
            holder.totalProgress = (ImageView) convertView.findViewById(R.id.iv_allgoinnum);
            holder.joinedProgress = (ImageView) convertView.findViewById(R.id.iv_goinnum);
            holder.addButton = (ImageView) convertView.findViewById(R.id.iv_addgoods);
            holder.goButton = (TextView) convertView.findViewById(R.id.tv_togo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RecommendedEntity item = (RecommendedEntity) getItem(position);
		holder.name.setText(item.getTitle());
        // totalCount shows zongrenshu and joinedCount shows shenyurenshu, both as raw strings.
        holder.totalCount.setText(item.getZongrenshu());
		holder.joinedCount.setText(item.getShenyurenshu());
        int zong=DensityUtil.toInt(item.getShenyurenshu());
        int zong1=DensityUtil.toInt(item.getZongrenshu());
        int baifen=0;
        // The share is shenyurenshu*100/zongrenshu in integer math, so 30 of 200 gives 15. A zero
        // total skips the division and leaves 0.
        if(zong1!=0){
            baifen=zong*100/zong1;  
        }
		if (measuredWidth != 0) {
			// Right padding uses baifen directly, not its complement as in RecommendedAdapter.
			// With 300px and 15, the padding is 45px.
			holder.joinedProgress.setPadding(0, 0, (baifen) * measuredWidth / 100, 0);
		}
		ImageDisplayHelper.displayImage(context, item.getThumb(), holder.image, false);
		// Every row gets the same badge, whatever its item is.
		holder.typeIcon.setImageResource(R.drawable.tenyuanzone);
		// the width is measured once, so rows bound after that add no listener
		if (measuredWidth == 0)
			holder.joinedProgress.getViewTreeObserver().addOnPreDrawListener(new TimeRobMeasureListener(this));
		// New listeners are made on each bind so each captures this row's position.
		holder.addButton.setOnClickListener(new TimeRobAddListener(this, position));
		holder.goButton.setOnClickListener(new TimeRobGoListener(this, position));
		return convertView;
	}

}
