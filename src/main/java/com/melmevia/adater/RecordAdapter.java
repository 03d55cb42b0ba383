/*
 * Lists participation records with a collapse mode: getCount caps the row count at displayLimit
 * unless expanded is true, and getView fills each row's time, value and user name from a YiBai
 * entity.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.model.YiBai;

import java.util.ArrayList;

/**
 * 抢宝记录 Adapter
 */

public class RecordAdapter extends ArrayListAdapter {

    /**
     * This field is public so a caller can toggle it. The list re-reads getCount only after
     * notifyDataSetChanged, and a null here throws NullPointerException when getCount unboxes it.
     */
    public Boolean expanded;
    public int displayLimit;

    public RecordAdapter(Context context, ArrayList<? extends Object> items) {
        super(context, items);
        this.displayLimit = 6;
        this.expanded = false;
        this.context = context;
        // A null list leaves the field as the superclass constructor set it.
        if (items != null) {
            this.items = items;
        }
    }

    @Override
    public int getCount() {
        if (expanded) {
            return items.size();
        } else {
            // The collapsed view shows at most displayLimit rows; with the limit of 6, 10 records
            // give 6 rows and 4 records give 4.
            return items.size() > displayLimit ? displayLimit : items.size();
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_canyujilu, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.tx_time);
            holder.valueView = (TextView) convertView.findViewById(R.id.tx_zhuanhuanshuju);
            holder.nameView = (TextView) convertView.findViewById(R.id.tx_huiyuanname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        YiBai entity = (YiBai) getItem(position);
        holder.timeView.setText(entity.getTime());
        holder.valueView.setText(entity.getTime_add());
        holder.nameView.setText(entity.getUsername());
        return convertView;
    }

    static class ViewHolder {
        TextView timeView;
        TextView valueView;
        TextView nameView;
    }


}
