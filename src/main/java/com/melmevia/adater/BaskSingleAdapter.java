/*
 * Shows share posts as rows holding a thumbnail and a title and uses the view-holder pattern to
 * reuse rows. No click handling is attached here, so these rows only display data.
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
import com.melmevia.model.BaskSingleEntity;
import com.melmevia.util.ImageDisplayHelper;

import java.util.ArrayList;

public class BaskSingleAdapter extends ArrayListAdapter {
    public BaskSingleAdapter(Context context, ArrayList<? extends EmptyMarker> list) {
        super(context,list);
    }

    @Override
    public View getView(final int position, View convertView,
            ViewGroup parent) {
        BaskHolder holder;
        // A new row inflates the layout and caches its two views in a holder kept as the tag; a
        // recycled row reads that holder back.
        if (convertView == null) {
            holder = new BaskHolder();
            convertView = inflater.inflate(R.layout.basksingle_item_layout,
                    null);
            holder.imgIcon = (ImageView) convertView.findViewById(
                R.id.iv_icon);
            holder.txMessage = (TextView) convertView.findViewById(
                R.id.tv_message);
            convertView.setTag(holder);
        }
        else {
            holder = (BaskHolder) convertView.getTag();
        }
        BaskSingleEntity baskSingleEntity = (BaskSingleEntity) getItem(
            position);
        holder.txMessage.setText(baskSingleEntity.getSd_title());
        // The thumbnail is loaded again on every bind, so a recycled row shows the current item's
        // image and not the one from its last use.
        ImageDisplayHelper.displayImage(context, baskSingleEntity.getSd_thumbs(), holder.imgIcon, false);
        return convertView;
    }

    /**
     * The two views of one row, cached in the row's tag.
     */
    static class BaskHolder {
        TextView txMessage;
        ImageView imgIcon;
    }
}
