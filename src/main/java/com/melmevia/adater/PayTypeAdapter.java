/*
 * Lists payment options as icons and highlights one of them. Each item is a string code that picks
 * the icon's background, and selectedPosition marks the row drawn as selected.
 * PayTypeClickListener updates that field and refreshes the list.
 */
package com.melmevia.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;

import java.util.ArrayList;

public class PayTypeAdapter extends ArrayListAdapter {
    /**
     * Starts at 0, so the first option is selected until a row is tapped.
     */
    public int selectedPosition = 0;// 选中的位置

    public PayTypeAdapter(Context context, ArrayList<? extends Object> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayTypeHolder holder;
        if (convertView == null) {
            holder = new PayTypeHolder();
            convertView = inflater.inflate(R.layout.list_item_leixing, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_zhifuleixing);
            convertView.setTag(holder);
        } else {
            holder = (PayTypeHolder) convertView.getTag();
        }
        if (position == selectedPosition) {
            holder.icon.setSelected(true);
        } else {
            holder.icon.setSelected(false);
        }
        String selpayied = (String) getItem(position);
        // Codes "1", "2" and "3" pick the zhifubao, weixinzhifu and shouyintai drawables, and any
        // other code leaves the background untouched.
        if ("1".equals(selpayied)) {
            holder.icon.setBackgroundResource(R.drawable.zhifubao);
        } else if ("2".equals(selpayied)) {
            holder.icon.setBackgroundResource(R.drawable.weixinzhifu);
        } else if ("3".equals(selpayied)) {
            holder.icon.setBackgroundResource(R.drawable.shouyintai);
        }
        // 绑定点击事件
        convertView.setOnClickListener(new PayTypeClickListener(this, position));
        return convertView;
    }

    static class PayTypeHolder {
        ImageView icon;
    }
}
