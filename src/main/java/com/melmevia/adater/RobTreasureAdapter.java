/*
 * Lists limited-purchase items. Each row has a name, total and remaining counts, a thumbnail, a
 * bar sized by the remaining share, and add and go buttons. The bar needs the full-count icon's
 * width, which is only known after layout, so itemWidth starts at 0 and ProgressPreDrawListener
 * fills it in from the shared holder field and rebinds the list. The add button gets a
 * BuyClickListener and the go button a JoinClickListener, both built for the row's position on
 * each bind.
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

public class RobTreasureAdapter extends ArrayListAdapter {
    /**
     * Measured width of the full-count icon in pixels. A value of 0 means it is not yet measured,
     * and no padding is set while it stays 0.
     */
    int itemWidth;
    /**
     * A field rather than a local variable, so ProgressPreDrawListener can read the views of the
     * row bound most recently.
     */
    RobTreasureHolder holder = null;

    public RobTreasureAdapter(Context context, ArrayList<? extends EmptyMarker> data) {
        super(context, data);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new RobTreasureHolder();
            convertView = inflater.inflate(R.layout.time_rob_treasure_item_layout, null);
            holder.goodsName = (TextView) convertView.findViewById(R.id.tv_goodsname);
            holder.remainingCount = (TextView) convertView.findViewById(R.id.tv_gonins);
            holder.totalCount = (TextView) convertView.findViewById(R.id.tv_ongoings);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_typeicon);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.iv_goodsimg);
            holder.allCountIcon = (ImageView) convertView.findViewById(R.id.iv_allgoinnum);
            holder.progressBar = (ImageView) convertView.findViewById(R.id.iv_goinnum);
            holder.addButton = (ImageView) convertView.findViewById(R.id.iv_addgoods);
            holder.goButton = (TextView) convertView.findViewById(R.id.tv_togo);
            convertView.setTag(holder);
        } else {
            holder = (RobTreasureHolder) convertView.getTag();
        }
        holder.addButton.setOnClickListener(new BuyClickListener(this, position));
        RecommendedEntity entity = (RecommendedEntity) getItem(position);
        holder.goodsName.setText(entity.getTitle());
        holder.totalCount.setText(entity.getZongrenshu());
        holder.remainingCount.setText(entity.getShenyurenshu());
        holder.typeIcon.setImageResource(R.drawable.xiangouzhuanqu);
        int remaining = DensityUtil.toInt(entity.getShenyurenshu());
        int total = DensityUtil.toInt(entity.getZongrenshu());
        // Integer percentage of places left. For example, 30 remaining of 120 gives 3000 / 120 =
        // 25, and a total of 0 leaves it at 0 instead of dividing by zero.
        int progress = 0;
        if (total != 0) {
            progress = (remaining * 100) / total;
        }
        if (itemWidth != 0) {
            // The right padding grows with the remaining share: 25 percent on a 400 px item gives
            // 25 × 400 / 100 = 100 px.
            holder.progressBar.setPadding(0, 0, (progress * itemWidth) / 100, 0);
        }
        ImageDisplayHelper.displayImage(context, entity.getThumb(), holder.goodsImage, false);
        // the width is measured once, so rows bound after that add no listener
        if (itemWidth == 0)
            holder.progressBar.getViewTreeObserver().addOnPreDrawListener(
                    new ProgressPreDrawListener(this));
        holder.goButton.setOnClickListener(new JoinClickListener(this, position));
        return convertView;
    }

    static class RobTreasureHolder {
        TextView goodsName;
        TextView remainingCount;
        TextView totalCount;
        ImageView typeIcon;
        ImageView goodsImage;
        ImageView allCountIcon;
        ImageView progressBar;
        TextView goButton;
        ImageView addButton;
    }
}
