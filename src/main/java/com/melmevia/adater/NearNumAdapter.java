/*
 * Shows a list of plain strings, each in the single TextView of its row, and reuses rows through a
 * holder stored in the tag.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;

import java.util.ArrayList;

public class NearNumAdapter extends ArrayListAdapter {
    /**
     * Accepts any list, but getView casts each element to String, so a non-String element throws
     * ClassCastException.
     */
    public NearNumAdapter(Context context, ArrayList<?> list) {
        super(context, list);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NearHolder holder;
        if (convertView == null) {
            holder = new NearHolder();
            convertView = inflater.inflate(R.layout.near_item_layout, null);
            holder.txNearNum = (TextView) convertView.findViewById(R.id.tv_nearnum);
            convertView.setTag(holder);
        }
        else {
            holder = (NearHolder) convertView.getTag();
        }
        // Reads the element straight from items by position.
        holder.txNearNum.setText((String) items.get(position));
        return convertView;
    }

    static class NearHolder {
        TextView txNearNum;
    }
}
