/*
 * Binds Redata winning records into rows on QiangbaojiluActivity, reusing inflated rows through a
 * WinningRecordViewHolder. Each bind sets time, winner name, go-number, the period joined to the
 * shop name, avatar and a tag image. The avatar opens the goods detail through
 * ShopDetailClickListener2, and the period area fills and shows the activity's code dialog through
 * ExpandPeriodClickListener.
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
import com.melmevia.QiangbaojiluActivity;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.base.EmptyMarker;
import com.melmevia.model.Redata;
import com.melmevia.util.ImageDisplayHelper;

import java.util.ArrayList;

public class WinningRecordAdapter extends ArrayListAdapter {

	/**
	 * Field initializers run after the superclass constructor returns, so this reads context as
	 * that constructor left it. The cast means the adapter only works inside QiangbaojiluActivity.
	 */
	QiangbaojiluActivity activity = (QiangbaojiluActivity) context;

	public WinningRecordAdapter(Context context, ArrayList<? extends EmptyMarker> items) {
		super(context, items);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		WinningRecordViewHolder viewHolder;

		// The status icon is set once at inflation, since every row shows the same fixed state.
		if (view == null) {
			viewHolder = new WinningRecordViewHolder();
			view = inflater.inflate(R.layout.jiexiao_list_item, null);
			viewHolder.avatarImage = (ImageView) view.findViewById(R.id.img_uphoto);
			viewHolder.statusIcon = (ImageView) view.findViewById(R.id.img_jinxingzt);
			viewHolder.tenYuanIcon = (ImageView) view.findViewById(R.id.img_tenyuanzone);
			viewHolder.shopNameText = (TextView) view.findViewById(R.id.shopname);
			viewHolder.timeText = (TextView) view.findViewById(R.id.tx_jiexiaotime);
			viewHolder.userNameText = (TextView) view.findViewById(R.id.tx_username);
			viewHolder.personNumText = (TextView) view.findViewById(R.id.tx_personnum);
			viewHolder.periodLayout = (LinearLayout) view.findViewById(R.id.ll_qishu);
			// 设置状态已揭晓
			viewHolder.statusIcon.setImageResource(R.drawable.shangpin_yijiexiao);
			view.setTag(viewHolder);
		}else {
			viewHolder = (WinningRecordViewHolder) view.getTag();
		}

		Redata winningRecord = (Redata) getItem(position);

		viewHolder.timeText.setText(winningRecord.getQ_time());
		viewHolder.userNameText.setText(winningRecord.getQ_username());
		// getGonumber() is passed straight to setText.
		viewHolder.personNumText.setText(winningRecord.getGonumber());
		// The period number and shop name are concatenated into one title line.
		viewHolder.shopNameText.setText("" + winningRecord.getShopqishu()
				+ "" + winningRecord.getShopname());

		ImageDisplayHelper.displayImage(context,
				winningRecord.getUphoto(), viewHolder.avatarImage, false);

		// The "1" xiangou value takes precedence over a "10.00" yunjiage, and the tag is hidden
		// when neither matches. The following check shows the same xiangou image when both match.
		if ("1".equals(winningRecord.getXiangou())) {
			viewHolder.tenYuanIcon.setVisibility(View.VISIBLE);
			viewHolder.tenYuanIcon.setImageResource(R.drawable.xiangouzhuanqu);
		} else if ("10.00".equals(winningRecord.getYunjiage())) {
			viewHolder.tenYuanIcon.setVisibility(View.VISIBLE);
			viewHolder.tenYuanIcon.setImageResource(R.drawable.tenyuanzone);
		} else {
			viewHolder.tenYuanIcon.setVisibility(View.GONE);
		}
		if ("1".equals(winningRecord.getXiangou())
				&& "10.00".equals(winningRecord.getYunjiage())) {
			viewHolder.tenYuanIcon.setVisibility(View.VISIBLE);
			viewHolder.tenYuanIcon.setImageResource(R.drawable.xiangouzhuanqu);
		}

		// New listeners each bind keep tap actions tied to the record now shown in the row.
		viewHolder.avatarImage.setOnClickListener(new ShopDetailClickListener2(this, position));
		viewHolder.periodLayout.setOnClickListener(new ExpandPeriodClickListener(this, position));
		return view;

	}

	/**
	 * Caches the row's child views so they are found only once per inflated row.
	 */
	static class WinningRecordViewHolder {
		ImageView avatarImage;
		ImageView statusIcon;
		ImageView tenYuanIcon;
		TextView shopNameText;
		TextView timeText;
		TextView userNameText;
		TextView personNumText;
		LinearLayout periodLayout;
	}
}
