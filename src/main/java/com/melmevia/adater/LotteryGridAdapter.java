/*
 * Drives a grid of at most four LotteryEntity cells for ShouyeFragment, showing either the winning
 * code and end time or a countdown built from kaijiangshijian. getView starts one CountDownTimer
 * per entity, guarded by timerFlags. Each tick stores the remaining seconds in the entity and
 * redraws the matching visible cell through its ViewHolder tag. When a timer finishes it removes
 * its map entries and calls fragment.refreshData.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.ShouyeFragment;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.base.EmptyMarker;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.TimeFormatter;
import com.melmevia.model.LotteryEntity;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ImageDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class LotteryGridAdapter extends ArrayListAdapter {

	private GridView gridView;
	private ShouyeFragment fragment;

	public LotteryGridAdapter(Context context, ArrayList<? extends EmptyMarker> data, GridView mGridView) {
		super(context, data);
		this.gridView = mGridView;
		// The context passed in must be a ShouyeFragment, or this cast throws ClassCastException.
		this.fragment = (ShouyeFragment) context;
	}

	public HashMap<LotteryEntity, Boolean> timerFlags = new HashMap<LotteryEntity, Boolean>();
	public HashMap<LotteryEntity, CountDownTimerItem> timers = new HashMap<LotteryEntity, CountDownTimerItem>();
	public class CountDownTimerItem extends CountDownTimer {
		private LotteryEntity lottery;

		public CountDownTimerItem(long millisInFuture, long countDownInterval, LotteryEntity lotteryFlash) {
			super(millisInFuture, countDownInterval);
			this.lottery = lotteryFlash;
		}

		public void onFinish() {
			timerFlags.remove(lottery);
			timers.remove(lottery);
			fragment.refreshData();
		}

		public void onTick(long millisUntilFinished) {
			// Stores the remaining time as seconds text, so 9000 ms is written back as "9.0".
			lottery.setKaijiangshijian(new StringBuilder(String.valueOf(DensityUtil.parseFloat(new StringBuilder(String.valueOf(millisUntilFinished)).toString()) / 1000.0)).toString());
			ArrayList<LotteryEntity> items = (ArrayList<LotteryEntity>) LotteryGridAdapter.this.items;
			int indexOf = items.indexOf(lottery);
			// An entity no longer found in items by equals cancels its timer. onFinish then does
			// not run, so its map entries remain.
			if (indexOf == -1)
				this.cancel();
			else if (items.size() > indexOf) {
				items.set(indexOf, lottery);
				LotteryGridAdapter.this.items = items;
				// Maps the list index to a grid child index relative to the first visible cell. A
				// negative value means the cell is off screen above.
				int position = indexOf - LotteryGridAdapter.this.gridView.getFirstVisiblePosition();
				if (position >= 0) {
					View view = LotteryGridAdapter.this.gridView.getChildAt(position);
					if (view != null) {
						final ViewHolder holder = (ViewHolder) view.getTag();
						if (holder != null) {
							// The timer ran splashDelayMillis longer than the entity's seconds, so
							// subtracting it makes the display reach zero early and show "计算中..."
							// for the final stretch.
							Long l = (long) (DensityUtil.parseFloat(lottery.getKaijiangshijian()) * 1000 - AppConfig.splashDelayMillis);
							if (l > 0) {
								holder.showTime.setText(TimeFormatter.formatMinuteSecond(l));
							} else
								holder.showTime.setText("计算中...");
						} else
							LotteryGridAdapter.this.notifyDataSetChanged();
					}
				}
			}
		}
	}
	/**
	 * Holds only the most recently created timer; earlier ones are reachable through timers.
	 */
	public CountDownTimerItem currentTimer;
	@Override
	public int getCount() {
		// Caps the grid at four cells. For example, 10 items give 4, and 3 items give whatever
		// super.getCount returns.
		return (this.items.size() <= 4) ? super.getCount() : 4;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int index, View view, ViewGroup vg) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.lottery_item_layout, null);
			holder.photo = (ImageView) view.findViewById(R.id.ic_icon);
			holder.name = (TextView) view.findViewById(R.id.tv_name);
			holder.typeIcon = (ImageView) view.findViewById(R.id.iv_type);
			holder.showTime = (TextView) view.findViewById(R.id.tv_showtime);
			holder.lucky = (TextView) view.findViewById(R.id.tx_lucky);
			holder.lotteryTime = (TextView) view.findViewById(R.id.tx_lottertime);
			holder.alreadyLayout = (LinearLayout) view.findViewById(R.id.ll_already);
			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();

		LotteryEntity entity = (LotteryEntity) getItem(index);

		ImageDisplayHelper.displayImage(context,
				entity.getThumb(), holder.photo, false);
		holder.name.setText(entity.getTitle());

		if ("1".equals(entity.getXiangou())) {
			holder.typeIcon.setVisibility(View.VISIBLE);
			holder.typeIcon.setImageResource(R.drawable.xiangouzhuanqu);
		} else if ("10.00".equals(entity.getYunjiage())) {
			holder.typeIcon.setVisibility(View.VISIBLE);
			holder.typeIcon.setImageResource(R.drawable.tenyuanzone);
		} else {
			holder.typeIcon.setVisibility(View.GONE);
		}

		if ("1".equals(entity.getXiangou())
				&& "10.00".equals(entity.getYunjiage())) {
			holder.typeIcon.setVisibility(View.VISIBLE);
			holder.typeIcon.setImageResource(R.drawable.xiangouzhuanqu);
		}
		
		// getCode must be non-null here. "yijiexiao" marks a drawn item, which shows the lucky
		// code and end time instead of a countdown.
		if (entity.getCode().equals("yijiexiao")) {
			holder.alreadyLayout.setVisibility(View.VISIBLE);
			holder.showTime.setVisibility(View.GONE);
			holder.lucky.setText(entity.getQ_user_code());
			holder.lotteryTime.setText(entity.getQ_end_time());
		} else {
			holder.alreadyLayout.setVisibility(View.GONE);
			holder.showTime.setVisibility(View.VISIBLE);
			// The shown time is the stored seconds times 1000, minus splashDelayMillis. If the
			// result is not positive, the "计算中..." text is shown instead.
			if (DensityUtil.parseFloat(entity.getKaijiangshijian()) > 0.5) {
				Long t = (long) (DensityUtil.parseFloat(entity.getKaijiangshijian()) * 1000 - AppConfig.splashDelayMillis);
				if (t > 0) {
					holder.showTime.setText(TimeFormatter.formatMinuteSecond(t));
				} else
					holder.showTime.setText("计算中...");
				
				// The first bind of an entity starts its timer. The length is the seconds from
				// parseLong times 1000, plus splashDelayMillis, and it ticks every pageSize.
				if (!timerFlags.containsKey(entity)) {
					timerFlags.put(entity, true);
					Long l = DensityUtil.parseLong(entity.getKaijiangshijian()) * 1000L + AppConfig.splashDelayMillis;
					currentTimer = new CountDownTimerItem(l, AppConfig.pageSize, entity);
					timers.put(entity, currentTimer);
					currentTimer.start();
				}
			}else if (DensityUtil.parseFloat(entity.getKaijiangshijian()) <= 0.5){
				holder.showTime.setText("计算中...");
				if (!timerFlags.containsKey(entity)) {
					timerFlags.put(entity, true);
					currentTimer = new CountDownTimerItem(AppConfig.splashDelayMillis, AppConfig.splashDelayMillis, entity);
					currentTimer.start();
					timers.put(entity, currentTimer);
				}
			}
		}

		return view;
	}

	/**
	 * onTick casts each cell's tag to this holder type, so cells must be inflated by this
	 * adapter's getView.
	 */
	static class ViewHolder {
		ImageView photo;
		ImageView typeIcon;
		TextView name;
		TextView showTime;
		TextView lucky;
		TextView lotteryTime;
		LinearLayout alreadyLayout;
	}
}
