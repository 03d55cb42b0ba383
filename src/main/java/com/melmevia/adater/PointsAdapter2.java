/*
 * Lists account records, each row showing the record's content, time and money amount. The
 * amount's color depends on the record type: "-1" draws it with R.color.lvsefont, and any other
 * type uses R.color.red.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.model.AccountData;

import java.util.ArrayList;

public class PointsAdapter2 extends ArrayListAdapter {
    /**
     * The holder is kept in a field rather than a local variable, so it points at the row bound
     * most recently.
     */
    PointsHolder holder = null;

    public PointsAdapter2(Context context, ArrayList<? extends Object> data) {
        super(context, data);
    }

    @SuppressLint({"ResourceAsColor", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            holder= new PointsHolder();
            convertView=inflater.inflate(R.layout.fufen_list_item, null);
            holder.name=(TextView) convertView.findViewById(R.id.name);
            holder.time=(TextView) convertView.findViewById(R.id.time);
            holder.money=(TextView) convertView.findViewById(R.id.money);
            convertView.setTag(holder);
        }else{
            holder = (PointsHolder) convertView.getTag();
        }
        AccountData data= (AccountData) getItem(position);
        // getType must not return null, because equals is called on it directly. The amount text
        // is the same on both branches, and only the color differs.
        if(data.getType().equals("-1")){
            holder.money.setText("" + data.getMoney());
            holder.money.setTextColor(this.context.getResources().getColor(R.color.lvsefont));
        }else{
            holder.money.setText("" + data.getMoney());
            holder.money.setTextColor(this.context.getResources().getColor(R.color.red));
        }
        holder.name.setText(data.getContent());
        holder.time.setText(data.getTime());
        return convertView;
    }

    static class PointsHolder {
        TextView name;
        TextView time;
        TextView money;
    }
}
