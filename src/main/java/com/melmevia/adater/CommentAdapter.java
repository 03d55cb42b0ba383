/*
 * Lists the replies on a shared item, or a single placeholder row when there are none. getCount
 * reports one row for a null or empty list, and getView then inflates the placeholder layout
 * instead of the reply layout. Both paths store a CommentHolder on the row, so recycled rows skip
 * the findViewById lookups.
 */
package com.melmevia.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.base.EmptyMarker;
import com.melmevia.model.CommEntity;
import com.melmevia.util.ImageDisplayHelper;

import java.util.ArrayList;

public class CommentAdapter extends ArrayListAdapter {

    /**
     * Kept beside the base class's copy so that getCount and getView can test for a null or empty
     * list themselves.
     */
    private ArrayList<? extends EmptyMarker> items3;

    public CommentAdapter(Context context,
                          ArrayList<? extends EmptyMarker> items) {
        super(context, items);
        items3 = items;
    }

    @Override
    public int getCount() {
        // Example: a list of three replies gives 3 rows, while null or an empty list gives 1, so
        // the placeholder is still drawn.
        if (items3 != null && items3.size() != 0) {
            return items3.size();
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder;

        if (convertView == null) {
            holder = new CommentHolder();
            if (items3 != null && items3.size() != 0) {
                convertView = inflater.inflate(R.layout.togoing_item_layout,
                        null);
                holder.username = (TextView) convertView
                        .findViewById(R.id.tv_username);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.content = (TextView) convertView
                        .findViewById(R.id.tv_commtext);
                holder.avatar = (ImageView) convertView
                        .findViewById(R.id.iv_usericon);
            } else {
                convertView = inflater.inflate(R.layout.basksinglenull_layout,
                        null);
                holder.emptyText = (TextView) convertView
                        .findViewById(R.id.tv_tisi);
            }
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }

        // Each row is cast to CommEntity here, so every element of a non-empty list must be one.
        // The avatar is loaded through ImageDisplayHelper rather than set directly.
        if (items3 != null && items3.size() != 0) {
            CommEntity data = (CommEntity) this.getItem(position);
            holder.username.setText(data.getSdhf_username());
            holder.time.setText(data.getSdhf_time());
            holder.content.setText(data.getSdhf_content());
            ImageDisplayHelper.displayImageWithLoader(this.context,
                    data.getSdhf_img(), holder.avatar, false);
        } else {
            holder.emptyText.setText("");
        }

        return convertView;
    }

    static class CommentHolder {
        TextView emptyText; //没有文本
        TextView username; // 用户名
        TextView time; // 晒单时间
        ImageView avatar; // 用户头像
        TextView content; // 晒单内容

    }
}
