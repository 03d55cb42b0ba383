/*
 * Backs a swipeable cart list, where each ShoppingCar row shows the title, the editable count, the
 * remaining and total counts, an image, a checkbox and a badge. Every count change writes the item
 * back into CartManager.cart at the same position and reloads the items from that list, so the
 * adapter's items and the shared cart must stay index-aligned. The overridden notifyDataSetChanged
 * first has the ShoppingcartFragment context recompute totals and set the bottom bar's visibility
 * from the item count. Holding the add or subtract button repeats the step through a Handler after
 * 600 ms. selectedItems tracks checked rows, and the fragment's select-all flag follows its size.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.regou123.R;
import com.melmevia.GoodsDetailActivity;
import com.melmevia.ShoppingcartFragment;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.base.BaseActivity;
import com.melmevia.base.EmptyMarker;
import com.melmevia.constant.CartManager;
import com.melmevia.model.ShoppingCar;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.util.ToastUtil;

import java.util.ArrayList;

/**
 * 购物车
 * 
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ShoppingCarAdapter extends ArrayListAdapter {

	/**
	 * Caches one row's child views. The same instance stays tied to its row view for that view's
	 * whole life.
	 */
	static class ViewHolder {
		TextView name;
		TextView totalNum;
		TextView remainNum;
		EditText numEdit;
		ImageView image;
		ImageView lowButton;
		ImageView addButton;
		ImageView tenZoneBadge;
		TextView checkbox;
		RelativeLayout checkboxLayout;
		TextView ten;
		TextView fifty;
		TextView hundred;
		TextView other;
	}

	private ListView listView;

	/**
	 * This flag is true while a button is held. The repeating runnable checks it before each step,
	 * and ACTION_UP, ACTION_CANCEL, or a handler message with arg2 other than 0 or 1 clear it.
	 */
	boolean pressing = false;

	/**
	 * Keeps the last posted repeat runnable, so the next ACTION_DOWN can remove it before starting
	 * a new chain.
	 */
	private Runnable repeatRunnable;

	/**
	 * Holds the rows the user has checked. When its size reaches the item count, the fragment's
	 * select-all flag is set to true.
	 */
	public ArrayList<ShoppingCar> selectedItems = new ArrayList<ShoppingCar>();

	/**
	 * This field is shared by all rows and overwritten on each bind. The listeners below capture
	 * the position, not this field.
	 */
	ViewHolder holder = null;

	public ShoppingCarAdapter(Context context,
			ArrayList<? extends EmptyMarker> items, SwipeMenuListView listView) {
		super(context, items);
		this.context = context;
		this.listView = listView;
		this.listView.addOnLayoutChangeListener(layoutListener);
		// The context must be the ShoppingcartFragment, or this cast throws. layoutListener and
		// handler are already non-null here because field initializers run right after super(...).
		fragment = (ShoppingcartFragment) this.context;

	}

	@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.qiangdan_listview_item, null);

			// 名称
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_goodsname);

			holder.totalNum = (TextView) convertView
					.findViewById(R.id.tv_allnum);

			holder.remainNum = (TextView) convertView
					.findViewById(R.id.tx_neednub);

			holder.numEdit = (EditText) convertView.findViewById(R.id.tx_dannum);
			// The tag holds the row position and is rewritten when the row is recycled. That way
			// the single watcher built for this view always updates the row it currently shows.
			holder.numEdit.setTag(Integer.valueOf(position));
			holder.numEdit.setInputType(InputType.TYPE_CLASS_PHONE);

			// setText during bind also fires this watcher. updateNum then finds the typed count
			// equal to the stored one and changes nothing.
			NumberTextWatcher listener = new NumberTextWatcher(holder) {
				@Override
				public void onEdited(Editable s, ViewHolder holder) {
					int position = (Integer)holder.numEdit.getTag();
					updateNum(s, position);
				}
			};
			holder.numEdit.addTextChangedListener(listener);

			// 图片
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_goodsimage);

			// 减少数量按钮
			holder.lowButton = (ImageView) convertView
					.findViewById(R.id.img_low);

			// 增加数量按钮
			holder.addButton = (ImageView) convertView
					.findViewById(R.id.img_add);

			// 徽标
			holder.tenZoneBadge = (ImageView) convertView
					.findViewById(R.id.img_tenyuanzone);

			// 勾选框
			holder.checkbox = (TextView) convertView.findViewById(R.id.checkbox);

			holder.checkboxLayout = (RelativeLayout) convertView
					.findViewById(R.id.rlcheckbox);

			// 快捷设置购买人次
			holder.ten = (TextView) convertView.findViewById(R.id.bt_ten);
			holder.fifty = (TextView) convertView.findViewById(R.id.bt_fifty);
			holder.hundred = (TextView) convertView
					.findViewById(R.id.bt_onehundred);
			holder.other = (TextView) convertView.findViewById(R.id.bt_other);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.numEdit.setTag(Integer.valueOf(position));
		}
		ShoppingCar shoppingCar = (ShoppingCar) items.get(position);

		// The same badge rule as elsewhere applies: xiangou "1" takes priority over price "10.00",
		// and a row matching neither test hides the badge.
		if ("1".equals(shoppingCar.getXiangou())) {
			holder.tenZoneBadge.setVisibility(View.VISIBLE);
			holder.tenZoneBadge.setImageResource(R.drawable.xiangouzhuanqu);
		} else if ("10.00".equals(shoppingCar.getPrice())) {
			holder.tenZoneBadge.setVisibility(View.VISIBLE);
			holder.tenZoneBadge.setImageResource(R.drawable.tenyuanzone);
		} else {
			holder.tenZoneBadge.setVisibility(View.GONE);
		}

		// 既是十元商品 又是限购
		if ("1".equals(shoppingCar.getXiangou())
				&& "10.00".equals(shoppingCar.getPrice())) {

			holder.tenZoneBadge.setVisibility(View.VISIBLE);
			holder.tenZoneBadge.setImageResource(R.drawable.xiangouzhuanqu);
		}

		holder.name.setText(shoppingCar.getTitle());
		holder.numEdit.setText(shoppingCar.getNum());
		holder.remainNum.setText(shoppingCar.getShenyurenshu());
		holder.totalNum.setText(shoppingCar.getZongrenshu());
		ImageDisplayHelper
				.displayImage(context, shoppingCar.getThumb(), holder.image,false);

		if (selectedItems.contains(shoppingCar)) {
			holder.checkbox.setSelected(true);
		} else {
			holder.checkbox.setSelected(false);
		}

		// 判断全选
		if (selectedItems.size() >= items.size()) {
			fragment.setCheckAllSelected(true);
		} else {
			fragment.setCheckAllSelected(false);
		}

		holder.lowButton.setLongClickable(true);
		// The touch handlers pass 1 for subtract and 0 for add, matching the handler's arg2
		// dispatch. A quick tap is stepped once by ACTION_UP in handleTouch.
		holder.lowButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return handleTouch(position, event, 1);
			}
		});
		holder.addButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return handleTouch(position, event, 0);
			}
		});
		holder.lowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				subNum(position);

			}
		});
		holder.addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addNum(position);
			}
		});
		holder.fifty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setNum(position, 50);
			}
		});
		holder.ten.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setNum(position, 10);
			}
		});
		holder.hundred.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setNum(position, 100);
			}
		});
		// This sets the count to the full remaining count. setNum clamps it to that value in any
		// case.
		holder.other.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShoppingCar shoppingCar = (ShoppingCar) items.get(position);

				int remainNum = DensityUtil.toInt(shoppingCar
						.getShenyurenshu());

				setNum(position, remainNum);
			}
		});
		// Toggles this row's membership in selectedItems, updates the select-all flag, and
		// redraws. The redraw also recomputes totals through the overridden notifyDataSetChanged.
		holder.checkboxLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShoppingCar shoppingCar = (ShoppingCar) getItem(position);

				if (selectedItems.contains(shoppingCar)) {
					selectedItems.remove(shoppingCar);
				} else {
					selectedItems.add(shoppingCar);
				}

				// 判断全选
				if (selectedItems.size() >= items.size()) {
					fragment.setCheckAllSelected(true);
				} else {
					fragment.setCheckAllSelected(false);
				}
				notifyDataSetChanged();

			}
		});

		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShoppingCar shoppingCar = (ShoppingCar) getItem(position);
				Bundle bundle = new Bundle();
				// The item id is sent under "gid" with request code 0. This requires the context
				// to be a BaseActivity.
				bundle.putString("gid", shoppingCar.getId());
				((BaseActivity) context).openActivityWithResult(
						GoodsDetailActivity.class, bundle,
						0);
			}
		});

		holder.name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShoppingCar shoppingCar = (ShoppingCar) getItem(position);
				Bundle bundle = new Bundle();
				bundle.putString("gid", shoppingCar.getId());
				((BaseActivity) context).openActivityWithResult(
						GoodsDetailActivity.class, bundle,
						0);
			}
		});

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Totals and the bottom bar are updated before the list redraws. Every count change and
		// every checkbox toggle passes through here.
		fragment.computeTotal();

		int size = items.size();

		fragment.setBottomVisibility(size);
		super.notifyDataSetChanged();

	}

	ShoppingcartFragment fragment;

	// 点击TextView 设置购买人次，不超过剩余人次
	private void setNum(final int position, int price) {
		// The requested count is clamped to the remaining count. For example, with 30 remaining,
		// tapping 50 stores "30" and tapping 10 stores "10".
		ShoppingCar shoppingCar = (ShoppingCar) getItem(position);

		int remainNum = DensityUtil.toInt(shoppingCar.getShenyurenshu());// 未中奖所有人次

		if (price <= remainNum) {
			shoppingCar.setNum(price + "");
			CartManager.cart.set(position, shoppingCar);
			setItems(CartManager.cart);
			notifyDataSetChanged();
		} else {
			shoppingCar.setNum(remainNum + "");
			CartManager.cart.set(position, shoppingCar);
			setItems(CartManager.cart);
			notifyDataSetChanged();
		}
	}

	// 加按钮增加数量
	private void addNum(final int position) {

		ShoppingCar shoppingCar = (ShoppingCar) getItem(position);

		int remainNum = DensityUtil.toInt(shoppingCar.getShenyurenshu());// 未中奖所有人次

		int buyNum = DensityUtil.toInt(shoppingCar.getNum());// 要购买的人次

		// Items priced "10.00" step by 10, and all others step by 1. For example, with price
		// "10.00", count 20 and 25 remaining, 30 would exceed 25, so a toast is shown and the
		// count is unchanged.
		int add = "10.00".equals(shoppingCar.getPrice()) ? 10 : 1;

		if ((buyNum + add) <= remainNum) {
			shoppingCar.setNum((buyNum + add) + "");
			CartManager.cart.set(position, shoppingCar);
			setItems(CartManager.cart);
			notifyDataSetChanged();
		} else {
			ToastUtil.showToast(context, "\u8d2d\u4e70\u91d1\u989d\u4e0d\u80fd\u5927\u4e8e\u5269\u4f59\u91d1\u989d", 0);
		}

	}

	// 减按钮减少数量
	final void subNum(final int position) {
		ShoppingCar shoppingCar = (ShoppingCar) getItem(position);

		int buyNum = DensityUtil.toInt(shoppingCar.getNum());// 要购买的人次

		int sub = "10.00".equals(shoppingCar.getPrice()) ? 10 : 1;

		// The new count must still be at least one step. For example, with step 1, count 2 becomes
		// 1, but count 1 is refused; with step 10, count 20 becomes 10, but count 10 is refused.
		if ((buyNum - sub) >= sub) {
			shoppingCar.setNum((buyNum - sub) + "");
			CartManager.cart.set(position, shoppingCar);
			setItems(CartManager.cart);
			notifyDataSetChanged();
		} else {
			ToastUtil.showToast(context, "\u8d2d\u4e70\u91d1\u989d\u4e0d\u80fd\u4e3a0", 0);
		}

	}

	/**
	 * This handler is bound to the Looper of the thread that builds the adapter, so steps run on
	 * that thread. arg1 carries the row position, and arg2 selects add (0) or subtract (1).
	 */
	Handler handler = new Handler(new Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.arg2 == 0) {
				addNum(msg.arg1);
			} else if (msg.arg2 == 1) {
				subNum(msg.arg1);
			} else {
				pressing = false;
			}
			return true;
		}
	});

	// 长按时先等600毫秒，之后每100毫秒重复加减一次
	final boolean handleTouch(final int position, MotionEvent event,
			final int action) {
		// On ACTION_DOWN, any earlier chain is removed, then a runnable is posted to fire after
		// 600 ms. For a tap shorter than that, ACTION_UP does the single step and clears pressing,
		// so the pending runnable does nothing when it runs. ACTION_MOVE and ACTION_CANCEL return
		// false, and ACTION_CANCEL stops the repeat without a step.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			handler.removeCallbacks(repeatRunnable);
			pressing = true;
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					if (pressing) {
						Message msg = new Message();
						msg.arg1 = position;
						msg.arg2 = action;
						handler.sendMessage(msg);
						// Re-posts itself every 100 ms until pressing is cleared; on release the
						// pending runnable stops at its next check, and a new press removes it. Holding for
						// one second gives steps at about 600, 700, 800, 900 and 1000 ms, plus one
						// more on release.
						handler.postDelayed(this, 100);
					}
				}
			};
			repeatRunnable = runnable;
			handler.postDelayed(runnable, 600);
			break;
		case MotionEvent.ACTION_UP:
			Message msg = new Message();
			msg.arg1 = position;
			msg.arg2 = action;
			handler.sendMessage(msg);
			pressing = false;
			break;
		case MotionEvent.ACTION_MOVE:
			return false;
		case MotionEvent.ACTION_CANCEL:
			pressing = false;
			return false;
		}

		return true;
	}

	/**
	 * Normalises the typed count against the cart entry. For a ten-yuan item with 57 remaining:
	 * typing 5 gives 10, 23 gives 20, 26 gives 30, and 56 rounds up to 60, which is then capped at
	 * 57. For other items, 0 gives 1 and 80 gives 57. Only the stored count changes; the field
	 * text and totals are left as they are until the next redraw.
	 */
	private void updateNum(Editable s, int position) {

		ShoppingCar shoppingCar = CartManager.cart.get(position);// 在购物车中的位置
		int buyNum = DensityUtil.toInt(shoppingCar.getNum());// 要在购物车中购买的人次
		int toInput = DensityUtil.toInt(s + "");// 要输入的人次

		if (buyNum != toInput) {
			boolean ima10 = shoppingCar.getPrice().equals("10.00");// 是否是十元商品

			int add = (ima10) ? 10 : 1;

			if (toInput <= add) {
				toInput = add;
			} else {
				int num = DensityUtil.toInt(shoppingCar.getShenyurenshu());// 未中奖所有人次
				if (toInput > num) {
					toInput = num;
				} else {
					if (ima10) {
						int flag = toInput % 10;
						if (flag > 4) {
							toInput += 10;
						}
						toInput = (toInput / 10) * 10; // 如果输入的是十元商品
						if (toInput > num) {
							toInput = num;
						}
						// 必须要是10的整数倍

					}

				}

			}

			shoppingCar.setNum(toInput + "");
			CartManager.cart.set(position, shoppingCar);
			setItems(CartManager.cart);

		}

	}

	/**
	 * Reduces TextWatcher to a single afterTextChanged hook. The hook receives the holder fixed
	 * when the watcher was built for its view.
	 */
	abstract class NumberTextWatcher implements TextWatcher {

		private ViewHolder holder;

		NumberTextWatcher(ViewHolder holder) {
			this.holder = holder;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void afterTextChanged(Editable s) {
			onEdited(s, holder);
		}

		// subclass must override this to get the edited Text
		public abstract void onEdited(Editable s, ViewHolder holder);

	};

	/**
	 * Created by a field initializer, so it already exists when the constructor registers it on
	 * the list.
	 */
	View.OnLayoutChangeListener layoutListener = new LayoutChangeListener(this);
}
