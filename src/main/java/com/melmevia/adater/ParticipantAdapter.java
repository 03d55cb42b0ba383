/*
 * Lists the participants of a goods item on GoodsDetailActivity. When there are none it shows a
 * single placeholder row with a prompt message. Each filled row shows name, avatar, time, IP and
 * go-number. Taps on the avatar or name open that participant's personal page, and a tap on the
 * more area opens the activity's cart dialog with their codes.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.base.EmptyMarker;
import com.melmevia.model.GongInEntity;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.view.CircleImageView;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ParticipantAdapter extends ArrayListAdapter {

	/**
	 * Cast from the constructor's context, so the adapter may only be created from
	 * GoodsDetailActivity. ParticipantMoreClickListener uses it to reach the dialog.
	 */
	GoodsDetailActivity activity;

	public ParticipantAdapter(Context context, ArrayList<? extends EmptyMarker> items) {
		super(context, items);
		activity = (GoodsDetailActivity) context;
	}

	@Override
	public int getCount() {
		// A null or empty list still reports one row, so the placeholder can be drawn.
		return (null != items && 0 != items.size()) ? items.size() : 1;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ParticipantViewHolder viewHolder;

		if (view == null) {
			viewHolder = new ParticipantViewHolder();
			// The layout is chosen by whether items exist at inflation time, and only the matching
			// holder fields are filled.
			if (null != items && 0 != items.size()) {
				view = inflater.inflate(R.layout.participatelin_item_layout, null);
				viewHolder.nameText = (TextView) view.findViewById(R.id.tv_name);
				viewHolder.ipText = (TextView) view.findViewById(R.id.tv_title2);
				viewHolder.countText = (TextView) view.findViewById(R.id.tv_ongoingnumbers);
				viewHolder.avatarImage = (CircleImageView) view.findViewById(R.id.iv_usericon);
				viewHolder.moreIcon = (ImageView) view.findViewById(R.id.picturemore);
				viewHolder.moreLayout = (RelativeLayout) view.findViewById(R.id.re_more);
				viewHolder.timeText = (TextView) view.findViewById(R.id.tv_time);
			} else {
				view = inflater.inflate(R.layout.basksinglenull_layout, null);
				viewHolder.emptyText = (TextView) view.findViewById(R.id.tv_tisi);
			}
			view.setTag(viewHolder);
		} else
			viewHolder = (ParticipantViewHolder) view.getTag();

		// The same emptiness test picks between binding a participant and setting the placeholder
		// text.
		if (null != items && 0 != items.size()) {
			GongInEntity item = (GongInEntity) getItem(position);
			viewHolder.nameText.setText(item.getUsername());
			ImageDisplayHelper.displayImageWithLoader(context,
					item.getUphoto(), viewHolder.avatarImage, false);

			viewHolder.timeText.setText(item.getTime());
			viewHolder.ipText.setText(item.getIp());
			viewHolder.countText.setText("" + item.getGonumber() + "");
			// New listeners each bind tie the avatar, name and more area to the current position.
			viewHolder.avatarImage.setOnClickListener(new ParticipantAvatarClickListener(this, position));
			viewHolder.nameText.setOnClickListener(new ParticipantNameClickListener(this, position));
			viewHolder.moreLayout.setOnClickListener(new ParticipantMoreClickListener(this, position));
		} else {
			viewHolder.emptyText.setText("暂无人参与！赶紧来试试手气吧！");
		}
		return view;
	}

	static class ParticipantViewHolder {
		TextView nameText;
		TextView ipText;
		TextView countText;
		CircleImageView avatarImage;
		TextView timeText;
		ImageView moreIcon;
		RelativeLayout moreLayout;
		TextView emptyText;
	}
}
