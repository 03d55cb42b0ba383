/*
 * Binds a list of Redata posts to reused rows that show time, title, content, like and comment
 * counts and up to three photos. Each bind attaches two listeners to the row, both keyed by row
 * position: a BaskDetailClickListener on the comment area and a LikeClickListener on the like
 * area. A like click stores its position in selectedPosition and sends the request with the shared
 * likeCallback. When the reply arrives, that callback reads selectedPosition to find the row whose
 * count it updates.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.base.EmptyMarker;
import com.melmevia.model.Redata;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.util.StringResponseListener;

import java.util.ArrayList;

public class BaskAdapter extends ArrayListAdapter {
    /**
     * One callback instance serves every like request, so it carries no position of its own and
     * reads selectedPosition when a reply arrives.
     */
    StringResponseListener likeCallback = new LikeResponseListener(this);
    /**
     * Row position of the most recent like click, written by LikeClickListener and read by
     * LikeResponseListener.
     */
    int selectedPosition;
	/**
	 * Caches the views found in one inflated row and is stored as that row's tag, so a recycled
	 * row is rebound without calling findViewById again.
	 */
	static class ViewHolder {
		 LinearLayout likeLayout;
		 LinearLayout commentLayout;
		 ImageView photo1;
		 ImageView photo2;
		 ImageView photo3;
		 TextView time;
		 TextView title;
		 TextView content;
	     TextView likeCount;
	     TextView commentCount;
	}

	
	public BaskAdapter(Context context, ArrayList<? extends EmptyMarker> items) {
		super(context, items);
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
		// A null convertView means a new row must be inflated and its views cached. Otherwise the
		// holder stored in the recycled view's tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.saidan_item_layout, null);
			holder.likeLayout=(LinearLayout)convertView.findViewById(R.id.ll_dianzhan);
            holder.commentLayout=(LinearLayout)convertView.findViewById(R.id.ll_commnu);
            holder.photo1=(ImageView)convertView.findViewById(R.id.img_baskimage1);
            holder.photo2=(ImageView)convertView.findViewById(R.id.img_baskimage2);
            holder.photo3=(ImageView)convertView.findViewById(R.id.img_baskimage3);
            holder.time=(TextView)convertView.findViewById(R.id.tv_time);
            holder.title=(TextView)convertView.findViewById(R.id.tv_title);
            holder.content=(TextView)convertView.findViewById(R.id.tv_title2);
            holder.likeCount=(TextView)convertView.findViewById(R.id.tv_dianzhannum);
            holder.commentCount=(TextView)convertView.findViewById(R.id.tv_commnumber);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Items are cast to Redata, so the list passed to the constructor must hold Redata objects
		// or this throws ClassCastException.
		Redata item = (Redata) getItem(position);
		holder.time.setText(item.getSd_time());
		holder.title.setText(item.getSd_title());
		holder.content.setText(item.getSd_content());
		holder.likeCount.setText(item.getSd_zhan());
		holder.commentCount.setText(item.getSd_ping());
        // Photos fill the slots in order. With two photos, slots 0 and 1 are shown and slot 2 is
        // INVISIBLE, which keeps its space in the layout. Photos beyond the third are ignored.
        // Both branches set visibility because a recycled row keeps the previous row's state.
        ImageView[] views = {holder.photo1, holder.photo2, holder.photo3};
        for (int i = 0; i < views.length; i++) {
        	if (i < item.getSd_photolist().size()) {
        		views[i].setVisibility(View.VISIBLE);
        		ImageDisplayHelper.displayImage(context, "http://www.mall.example/statics/uploads/" + item.getSd_photolist().get(i), views[i], false);
        	} else {
        		views[i].setVisibility(View.INVISIBLE);
        	}
        }
		// New listeners are made on each bind because a recycled row view can now stand for a
		// different position.
		holder.commentLayout.setOnClickListener(new BaskDetailClickListener(this, position));
		holder.likeLayout.setOnClickListener(new LikeClickListener(this, position));
		return convertView;
	}
}
