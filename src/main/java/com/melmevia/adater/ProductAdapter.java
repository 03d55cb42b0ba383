/*
 * Binds product rows for a list. Each row's views are found once and cached in a ViewHolder. Every
 * bind then fills the texts and photo from a Redata entity, picks a corner badge, toggles the
 * state layouts and attaches a ProductClickListener for this position to the join button. Each
 * visual choice sets visibility on every path, which matters because recycled rows arrive still
 * showing the previous entity's state.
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

import java.util.ArrayList;

public class ProductAdapter extends ArrayListAdapter {

	public ProductAdapter(Context context, ArrayList<? extends EmptyMarker> items) {
		super(context, items);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_mo_qiangbao_, null);

			holder.photo = (ImageView) convertView.findViewById(R.id.img_uphoto);
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.img_jinxing);
			holder.shopName = (TextView) convertView.findViewById(R.id.shopname);
			holder.personNum = (TextView) convertView.findViewById(R.id.tx_personnum);
			holder.userName = (TextView) convertView.findViewById(R.id.tx_username);
			holder.luckyCode = (TextView) convertView.findViewById(R.id.tx_xinyunhao);
			holder.inProgressLayout = (LinearLayout) convertView.findViewById(R.id.ll_jinxing);
			holder.soldOutLayout = (LinearLayout) convertView.findViewById(R.id.ll_yijiexiao);
			holder.joinButton = (TextView) convertView.findViewById(R.id.btn_genmai);
			holder.badgeImage = (ImageView) convertView.findViewById(R.id.img_tenyuanzone);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// getItem comes from ArrayListAdapter, and the cast requires every entry to be a Redata.
		Redata entity = (Redata) getItem(position);
		
		holder.personNum.setText(entity.getGonumber());
		holder.luckyCode.setText(entity.getQ_user_code());

		// The period and the shop name are joined with nothing between them.
		holder.shopName.setText("" + entity.getShopqishu() + "" + entity.getShopname());

		ImageDisplayHelper.displayImage(context, entity.getUphoto(),
				holder.photo, false);
		
		// 角标
		if ("1".equals(entity.getXiangou())) {
			// The comparisons are exact strings: the limited flag must be "1" and the price must
			// be "10.00", so a price written as "10" gets no badge.
			holder.badgeImage.setVisibility(View.VISIBLE);
			holder.badgeImage.setImageResource(R.drawable.xiangouzhuanqu);
		} else if ("10.00".equals(entity.getYunjiage())) {
			holder.badgeImage.setVisibility(View.VISIBLE);
			holder.badgeImage.setImageResource(R.drawable.tenyuanzone);
		} else {
			holder.badgeImage.setVisibility(View.GONE);
		}
		
		// 如果同时满足 限购 和 10元
		if ("1".equals(entity.getXiangou()) && "10.00".equals(entity.getYunjiage())) {
			// When both flags hold, the limited badge wins over the ten badge.
			holder.badgeImage.setVisibility(View.VISIBLE);
			holder.badgeImage.setImageResource(R.drawable.xiangouzhuanqu);
		}

		// 揭晓状态
		if ("".equals(entity.getOpen_status())) {
			// Each branch shows exactly one of the two status layouts and sets the state icon.
			holder.soldOutLayout.setVisibility(View.VISIBLE);
			holder.inProgressLayout.setVisibility(View.GONE);
			holder.stateIcon.setImageResource(R.drawable.shangpin_yijiexiao);

		} else if ("".equals(entity.getOpen_status())) {
			holder.soldOutLayout.setVisibility(View.GONE);
			holder.inProgressLayout.setVisibility(View.VISIBLE);
			holder.stateIcon.setImageResource(R.drawable.shangpin_jiexiaozhong);
		} else {
			holder.soldOutLayout.setVisibility(View.GONE);
			holder.inProgressLayout.setVisibility(View.VISIBLE);
			holder.stateIcon.setImageResource(R.drawable.shangpin_jinxingzhong);
		}

		// A fresh listener is attached on every bind, so a recycled row's button acts on its
		// current position rather than the one it was created for.
		holder.joinButton.setOnClickListener(new ProductClickListener(this, position));
 
		return convertView;
	}

	static class ViewHolder {
		ImageView photo, stateIcon, badgeImage;
		TextView shopName, personNum, userName, luckyCode;
		LinearLayout inProgressLayout, soldOutLayout;
		TextView joinButton;
	}

}
