/*
 * Binds LotteryEntity items to grid cells that show either a drawn result or a live countdown, and
 * runs at most one CountDownTimer per entity. getView starts each timer and records it in
 * timerFlags and timers. Each tick writes the remaining seconds back into the entity and redraws
 * only that entity's visible cell through its ViewHolder tag, falling back to notifyDataSetChanged
 * when the cell has no holder. A finished timer removes its map entries and asks JijiangFragment
 * to reload page 0.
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
import com.melmevia.JijiangFragment;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.TimeFormatter;
import com.melmevia.model.LotteryEntity;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ImageDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class JijiangGridAdapter extends ArrayListAdapter {

	public JijiangGridAdapter(Context context, ArrayList<LotteryEntity> data,
			GridView mGridView) {
		super(context, data);
		this.gridView = mGridView;
		// The context passed in must be a JijiangFragment, or this cast throws ClassCastException.
		this.fragment = (JijiangFragment) context;
	}

	private GridView gridView;
	private JijiangFragment fragment;

	/**
	 * Shared across calls; every getView overwrites it with the holder of the cell being bound.
	 */
	ViewHolder holder = null;

	static class ViewHolder {
		ImageView photo;
		ImageView typeIcon;
		TextView name;
		TextView showTime;
		TextView lucky;
		TextView lotteryTime;
		TextView renshu;
		TextView yonghu;
		TextView price;
		View upRed;
		View downRed;
		View upGray;
		View downGray;
		LinearLayout alreadyLayout;
		LinearLayout priceLayout;
	}

	/**
	 * A key being present means a timer was already started for that entity, so rebinding a cell
	 * does not start a second one. Lookups go through LotteryEntity's equals and hashCode.
	 */
	public HashMap<LotteryEntity, Boolean> timerFlags = new HashMap<LotteryEntity, Boolean>();
	public HashMap<LotteryEntity, CountDownTimerItem> timers = new HashMap<LotteryEntity, CountDownTimerItem>();

	public class CountDownTimerItem extends CountDownTimer {
		private LotteryEntity lottery;

		public CountDownTimerItem(long millisInFuture, long countDownInterval,
				LotteryEntity lottery) {
			super(millisInFuture, countDownInterval);
			this.lottery = lottery;
		}

		public void onFinish() {
			// The map entries are removed before the reload, so the next getView for an equal
			// entity can start a fresh timer.
			timerFlags.remove(lottery);
			timers.remove(lottery);
			fragment.reloadPage(0);
		}

		public void onTick(long millisUntilFinished) {
			// Remaining time is stored back on the entity as seconds text, so 12500 ms becomes
			// "12.5". getView and the display below multiply it by 1000 again.
			lottery.setDaojishi(new StringBuilder(String
					.valueOf(DensityUtil
							.parseFloat(new StringBuilder(
									String.valueOf(millisUntilFinished))
									.toString()) / 1000.0)).toString());
			ArrayList<LotteryEntity> items = (ArrayList<LotteryEntity>) JijiangGridAdapter.this.items;
			// A timer whose entity is no longer in items cancels itself. CountDownTimer.cancel
			// does not call onFinish, so that entity's entries stay in both maps.
			int indexOf = items.indexOf(lottery);
			if (indexOf == -1)
				this.cancel();
			else {
				items.set(indexOf, lottery);
				JijiangGridAdapter.this.items = items;
				// Converts the list index to a child index of the grid. For example, item 7 with
				// first visible position 5 is child 2. A negative result means the cell is
				// scrolled off above, and getChildAt returns null past the last visible child.
				int position = indexOf
						- JijiangGridAdapter.this.gridView
								.getFirstVisiblePosition();
				if (position >= 0) {
					View view = JijiangGridAdapter.this.gridView.getChildAt(position);
					if (view != null) {
						final ViewHolder holder = (ViewHolder) view.getTag();
						if (holder != null) {
							// getView started the timer splashDelayMillis longer than the entity's
							// seconds. Subtracting that amount here makes the shown countdown
							// reach zero about that much earlier, and the remaining stretch shows
							// the "计算中..." text.
							Long l = (long) (DensityUtil.parseFloat(lottery.getDaojishi()) * 1000 - AppConfig.splashDelayMillis);
							if (l > 0) {
								// Only this flag's text is refreshed per tick; cells with other
								// flags keep the text getView last set.
								if ("开奖倒计时".equals(lottery.getFlage())) {
									holder.showTime.setText("开奖倒计时     "
											+ TimeFormatter.formatMinuteSecond(l));
								}
							} else {
								holder.showTime.setText("计算中...");
							}
						} else {
							// The view has no holder tag, so the whole grid is rebound instead.
							JijiangGridAdapter.this.notifyDataSetChanged();
						}
					}
				}
			}
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int index, View view, ViewGroup vg) {
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.lotterys_item_layout, null);
			holder.photo = (ImageView) view.findViewById(R.id.ic_icon);
			holder.name = (TextView) view.findViewById(R.id.tv_name);
			holder.typeIcon = (ImageView) view.findViewById(R.id.iv_type);
			holder.showTime = (TextView) view.findViewById(R.id.tv_showtime);
			holder.renshu = (TextView) view.findViewById(R.id.tx_renshu);
			holder.yonghu = (TextView) view.findViewById(R.id.tx_yonghu);
			holder.price = (TextView) view.findViewById(R.id.tx_price);
			holder.lucky = (TextView) view.findViewById(R.id.tx_lucky);
			holder.lotteryTime = (TextView) view
					.findViewById(R.id.tx_lottertime);
			holder.alreadyLayout = (LinearLayout) view
					.findViewById(R.id.ll_already);
			holder.priceLayout = (LinearLayout) view
					.findViewById(R.id.ll_price);
			holder.downRed = view.findViewById(R.id.view_down_red);
			holder.downGray = view.findViewById(R.id.view_down_gray);
			holder.upGray = view.findViewById(R.id.view_up_gray);
			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();

		LotteryEntity entity = (LotteryEntity) getItem(index);

		ImageDisplayHelper.displayImage(context, entity.getThumb(),
				holder.photo, false);
		holder.name.setText(entity.getTitle());
		holder.price.setText(entity.getMoney());

		// Badge precedence: the countdown flag first, then xiangou "1", then yunjiage "10.00".
		// Otherwise the badge is hidden.
		if ("开奖倒计时".equals(entity.getFlage())) {
			holder.typeIcon.setVisibility(View.VISIBLE);
			holder.typeIcon.setImageResource(R.drawable.zhengzaijiexiao);
		} else if ("1".equals(entity.getXiangou())) {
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
			if ("开奖倒计时".equals(entity.getFlage())) {
				holder.typeIcon.setVisibility(View.VISIBLE);
				holder.typeIcon.setImageResource(R.drawable.zhengzaijiexiao);
			}
		}

		// getFlage must be non-null here or equals throws. This drawn branch also requires
		// getQ_user() to be non-null.
		if (entity.getFlage().equals("已开奖")) {
			holder.downRed.setVisibility(View.GONE);
			holder.upGray.setVisibility(View.VISIBLE);
			holder.downGray.setVisibility(View.VISIBLE);
			holder.priceLayout.setVisibility(View.GONE);
			holder.name.setVisibility(View.GONE);
			holder.alreadyLayout.setVisibility(View.VISIBLE);
			holder.showTime.setVisibility(View.GONE);
			holder.lucky.setText(entity.getQ_user_code());
			holder.lotteryTime.setText(entity.getQ_end_time());
			holder.yonghu.setText(entity.getQ_user().getUsername());
			holder.renshu.setText(entity.getQ_user().getGonumber());
		} else {
			holder.downRed.setVisibility(View.VISIBLE);
			holder.upGray.setVisibility(View.GONE);
			holder.downGray.setVisibility(View.GONE);
			holder.priceLayout.setVisibility(View.VISIBLE);
			holder.name.setVisibility(View.VISIBLE);
			holder.alreadyLayout.setVisibility(View.GONE);
			holder.showTime.setVisibility(View.VISIBLE);
			// Any countdown above half a second also switches the badge to the countdown icon,
			// overriding the choice made above.
			if (DensityUtil.parseFloat(entity.getDaojishi()) > 0.5) {
				holder.typeIcon.setImageResource(R.drawable.zhengzaijiexiao);
				Long t = 0L;
				// The tick interval defaults to pageSize. The "限时倒计时" flag switches it to
				// connectTimeoutMillis and uses an hour-minute-second format.
				int period = AppConfig.pageSize;
				t = (long) (DensityUtil.parseFloat(entity.getDaojishi()) * 1000 - AppConfig.splashDelayMillis);
				if (t > 0) {
					if (entity.getFlage().equals("限时倒计时")) {
						period = AppConfig.connectTimeoutMillis;
						holder.showTime.setText("揭晓倒计时     "
								+ TimeFormatter.formatHourMinuteSecond(t));
					} else
						holder.showTime.setText("揭晓倒计时      "
								+ TimeFormatter.formatMinuteSecond(t));

					// Only the first bind of an entity starts a timer. Later binds just redraw
					// from the entity's stored seconds.
					if (!timerFlags.containsKey(entity)) {
						// Timer length is the seconds value from parseLong times 1000, plus
						// splashDelayMillis. For example, "30" gives 30000 plus the delay.
						Long l = (DensityUtil.parseLong(entity.getDaojishi()) * 1000L)
								+ AppConfig.splashDelayMillis;
						CountDownTimerItem timer = new CountDownTimerItem(l,
								period, entity);
						timer.start();
						timerFlags.put(entity, true);
						timers.put(entity, timer);
					}
				} else {
					holder.showTime.setText("计算中...");
				}
			} else if (DensityUtil.parseFloat(entity.getDaojishi()) <= 0.5) {
				if (entity.getFlage().equals("限时倒计时")) {
					holder.showTime.setText("请稍候...");
				} else {
					holder.showTime.setText("计算中...");
				}
				// With half a second or less left, a one-interval timer of splashDelayMillis is
				// started, so onFinish triggers a page reload shortly after.
				if (!timerFlags.containsKey(entity)) {
					CountDownTimerItem timer = new CountDownTimerItem(
							AppConfig.splashDelayMillis,
							AppConfig.splashDelayMillis, entity);
					timer.start();
					timerFlags.put(entity, true);
					timers.put(entity, timer);
				}
			}
		}
		return view;
	}

}
