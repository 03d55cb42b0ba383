/*
 * Binds each Redata record to a reused list row, showing the purchase count, a status badge, a
 * price-zone badge, the title, a time and an image. Each row view is inflated once, and its child
 * views are cached in a RecordViewHolder stored as the view's tag. The record's open status
 * decides whether the winner layout is shown with the winner's name and time, or hidden with the
 * purchase time shown instead. Tapping the image opens GoodsDetailActivity with the shop id under
 * "gid". Tapping the issue layout is handled by CodeListClickListener, which gets this adapter and
 * the row position.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.QiangbaojiluActivity;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.base.EmptyMarker;
import com.melmevia.model.Redata;
import com.melmevia.util.ImageDisplayHelper;

import java.util.ArrayList;

/**
 * 往期中奖
 * 
 */
public class LotteryRecordAdapter extends ArrayListAdapter {

	/**
	 * Holds the row's child views so that findViewById runs only when a row is first inflated, not
	 * on every bind.
	 */
	static class RecordViewHolder {

		ImageView photo;
		ImageView soldOutBadge;
		ImageView tenZoneBadge;
		TextView shopName;
		TextView time;
		TextView personNum;
		TextView userName;
		TextView titleTime;
		LinearLayout winnerLayout;
		LinearLayout issueLayout;
	}

	QiangbaojiluActivity activity = (QiangbaojiluActivity) context;

	public LotteryRecordAdapter(Context context,
			ArrayList<? extends EmptyMarker> items) {
		super(context, items);

	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		RecordViewHolder holder = null;

		// A null convertView means there is no recycled row to reuse. The layout is inflated with
		// a null parent, so its root layout params are not resolved against the list.
		if (convertView == null) {
			holder = new RecordViewHolder();
			convertView = inflater.inflate(R.layout.jiluquanbu_list_item,
					 null);

			// 商品图片
			holder.photo = (ImageView) convertView.findViewById(R.id.img_uphoto);

			// 揭晓状态徽标
			holder.soldOutBadge = (ImageView) convertView
					.findViewById(R.id.img_yijiexiao);

			// 十元专区置标
			holder.tenZoneBadge = (ImageView) convertView
					.findViewById(R.id.img_tenyuanzone);

			// 商品名称
			holder.shopName = (TextView) convertView.findViewById(R.id.shopname);
			// 揭晓时间
			holder.time = (TextView) convertView.findViewById(R.id.tx_time);

			// 购买人次
			holder.personNum = (TextView) convertView
					.findViewById(R.id.tx_personnum);

			// 用户名
			holder.userName = (TextView) convertView
					.findViewById(R.id.tx_username);

			holder.titleTime = (TextView) convertView
					.findViewById(R.id.tx_titletime);

			holder.winnerLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_huojiangzhe);

			holder.issueLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_qishu);

			convertView.setTag(holder);
		} else {
			// This is a recycled row, so it still shows the previous record's values. Every view
			// set below must be set again here, or stale data stays visible.
			holder = (RecordViewHolder) convertView.getTag();
		}
		Redata redata = (Redata) getItem(position);

		holder.personNum.setText(redata.getGonumber());

		// 如果未揭晓 则隐藏中奖者布局
		if ("\u5df2\u63ed\u6653".equals(redata.getOpen_status())) {
			holder.winnerLayout.setVisibility(View.VISIBLE);
			holder.userName.setText(redata.getQ_username());
			holder.titleTime.setText("\u63ed\u6653\u65f6\u95f4\uff1a");
			holder.time.setText(redata.getQ_time());
			holder.soldOutBadge.setImageResource(R.drawable.shangpin_yijiexiao);
		} else if ("\u63ed\u6653\u4e2d".equals(redata.getOpen_status())) {
			holder.winnerLayout.setVisibility(View.GONE);
			holder.titleTime.setText("\u8d2d\u4e70\u65f6\u95f4\uff1a");
			holder.time.setText(redata.getTime());
			holder.soldOutBadge
					.setImageResource(R.drawable.shangpin_jiexiaozhong);
		} else {
			// This fallback covers every status that matches neither string and gives it the third
			// badge image.
			holder.winnerLayout.setVisibility(View.GONE);
			holder.titleTime.setText("\u8d2d\u4e70\u65f6\u95f4\uff1a");
			holder.time.setText(redata.getTime());
			holder.soldOutBadge
					.setImageResource(R.drawable.shangpin_jinxingzhong);
		}

		// xiangou "1" takes priority over price "10.00". For example, xiangou "0" with yunjiage
		// "10.00" shows the ten-zone image, and a record matching neither test hides the badge.
		if ("1".equals(redata.getXiangou())) {
			holder.tenZoneBadge.setVisibility(View.VISIBLE);
			holder.tenZoneBadge.setImageResource(R.drawable.xiangouzhuanqu);
		} else if ("10.00".equals(redata.getYunjiage())) {
			holder.tenZoneBadge.setVisibility(View.VISIBLE);
			holder.tenZoneBadge.setImageResource(R.drawable.tenyuanzone);
		} else {
			holder.tenZoneBadge.setVisibility(View.GONE);
		}

		if ("1".equals(redata.getXiangou())
				&& "10.00".equals(redata.getYunjiage())) {
			holder.tenZoneBadge.setVisibility(View.VISIBLE);
			holder.tenZoneBadge.setImageResource(R.drawable.xiangouzhuanqu);
		}

		// 商品名称
		String shopName = redata.getShopname();
		// The issue number is wrapped in fixed text and placed after a run of leading spaces,
		// ahead of the shop name.
		String shopqiShu = "\u7b2c(" + redata.getShopqishu() + ")\u671f";
		holder.shopName.setText("               " + shopqiShu + shopName);

		// 商品图片
		String uphotoUrl = redata.getUphoto();
		ImageDisplayHelper.displayImage(context, uphotoUrl, holder.photo,false);
		holder.photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The record is fetched again at click time from the captured position, rather
				// than taken from the bind-time variable.
				Redata redata = (Redata) getItem(position);
				Bundle bundle = new Bundle();
				// Request code 0 sends the result back to the hosting activity. The adapter's
				// context must be a BaseActivity, or the cast throws ClassCastException.
				bundle.putString("gid", redata.getShopid());
				((BaseActivity) context).openActivityWithResult(
						GoodsDetailActivity.class, bundle,
						0);
			}
		});
		// A new listener is created on every bind, so a recycled row's issue layout reports the
		// position it currently shows.
		holder.issueLayout.setOnClickListener(new CodeListClickListener(this,position));
		return convertView;
	}


}
