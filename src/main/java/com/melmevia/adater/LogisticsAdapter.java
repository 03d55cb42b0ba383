/*
 * Shows an order's shipment tracking steps as a list, one row per WuliuXinxi with its message and
 * time. The first row shows the left dot view and hides the right one, and every later row does
 * the reverse, which sets the top entry apart from the rest.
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
import com.melmevia.model.WuliuXinxi;

import java.util.ArrayList;

/**
 * 物流适配器
 */
public class LogisticsAdapter extends ArrayListAdapter {
    public LogisticsAdapter(Context context, ArrayList<? extends EmptyMarker> data) {
        super(context, data);
        this.context = context;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogisticsHolder holder;
        if (convertView == null) {
            holder = new LogisticsHolder();
            convertView=inflater.inflate(R.layout.list_item_wuliu, null);
            holder.leftText=(TextView) convertView.findViewById(R.id.wuliu_yuan);
            holder.rightText=(TextView) convertView.findViewById(R.id.wuliu_yuan1);
            holder.title=(TextView) convertView.findViewById(R.id.title);
            holder.time=(TextView) convertView.findViewById(R.id.wuliutime);
            convertView.setTag(holder);
        } else {
            holder = (LogisticsHolder) convertView.getTag();
        }
        // Both visibilities are set on every bind because a recycled row may carry the opposite
        // state from its earlier position. For example, a row first used for position 0 and then
        // reused at position 3 must switch its left dot off.
        if (position == 0) {
            holder.leftText.setVisibility(View.VISIBLE);
            holder.rightText.setVisibility(View.GONE);
        } else{
            holder.rightText.setVisibility(View.VISIBLE);
            holder.leftText.setVisibility(View.GONE);
        }
        // Each element of the data list must be a WuliuXinxi for this cast to succeed.
        WuliuXinxi wuliu= (WuliuXinxi) getItem(position);
        holder.title.setText(wuliu.getXinxi());
        holder.time.setText(wuliu.getTime());
        return convertView;
    }

    static class LogisticsHolder {
        TextView leftText;//左边的点
        TextView rightText;//右边的点
        TextView title;//物流消息
        TextView time;//物流时间
    }
}
