/*
 * Binds Redata records to list rows of QiangbaojiluActivity, filling photo, time, participation
 * count, period-and-name text, a status icon and a zone badge. Each bind attaches a
 * GoodsClickListener to the photo and a QishuClickListener to the period layout. Both listeners
 * read the item back through getItem(index) and reach the activity through this adapter's activity
 * field.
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

public class JinxingAdapter extends ArrayListAdapter {
	/**
	 * Field initializers run after the superclass constructor, so this cast uses context as it
	 * stands then. It throws unless that context is a QiangbaojiluActivity.
	 */
	QiangbaojiluActivity activity = (QiangbaojiluActivity) context;

	static class ViewHolder {
		ImageView photo;
		ImageView statusIcon;
		ImageView zoneIcon;
		TextView shopName;
		TextView time;
		TextView personNum;
		LinearLayout qishuLayout;
	}

	public JinxingAdapter(Context context, ArrayList<? extends EmptyMarker> data) {
		super(context, data);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int index, View view, ViewGroup vg) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.jinxing_list_item, null);
			holder.photo = (ImageView) view.findViewById(R.id.img_uphoto);
			holder.statusIcon = (ImageView) view
					.findViewById(R.id.img_jinxingzt);
			holder.zoneIcon = (ImageView) view
					.findViewById(R.id.img_tenyuanzone);
			holder.shopName = (TextView) view.findViewById(R.id.shopname);
			holder.time = (TextView) view.findViewById(R.id.tx_time);
			holder.personNum = (TextView) view.findViewById(R.id.tx_personnum);
			holder.qishuLayout = (LinearLayout) view.findViewById(R.id.ll_qishu);
			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();

		Redata entity = (Redata) getItem(index);

		holder.time.setText(entity.getTime());
		holder.personNum.setText(entity.getGonumber());
		// For period 12 and shop name X, the text is the leading spaces followed by "第(12)期X".
		holder.shopName.setText("               "
				+ "第(" + entity.getShopqishu() + ")期"
				+ entity.getShopname());

		ImageDisplayHelper.displayImage(context,
				entity.getUphoto(), holder.photo, false);
		
		// Any status other than "揭晓中", including null, shows the in-progress icon.
		if ("揭晓中".equals(entity.getOpen_status()))
			holder.statusIcon.setImageResource(R.drawable.shangpin_jiexiaozhong);
		else
			holder.statusIcon.setImageResource(R.drawable.shangpin_jinxingzhong);
		
		// xiangou "1" takes precedence over yunjiage "10.00", so an item with both shows the
		// xiangou badge.
		if ("1".equals(entity.getXiangou())){
			holder.zoneIcon.setVisibility(View.VISIBLE);
			holder.zoneIcon.setImageResource(R.drawable.xiangouzhuanqu);
		}else if("10.00".equals(entity.getYunjiage())){
			holder.zoneIcon.setVisibility(View.VISIBLE);
			holder.zoneIcon.setImageResource(R.drawable.tenyuanzone);
		}else{
			holder.zoneIcon.setVisibility(View.GONE);
		}
		
		if ("1".equals(entity.getXiangou())&&"10.00".equals(entity.getYunjiage())){
			holder.zoneIcon.setVisibility(View.VISIBLE);
			holder.zoneIcon.setImageResource(R.drawable.xiangouzhuanqu);
		}
		
		// New listeners are created on every bind, so a recycled row always carries its current
		// index.
		holder.photo.setOnClickListener(new GoodsClickListener(this, index));
		holder.qishuLayout.setOnClickListener(new QishuClickListener(this, index));
		return view;
	}
}
