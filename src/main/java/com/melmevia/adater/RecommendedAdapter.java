/*
 * Binds at most six recommended products to rows showing name, price, fill percentage, a cart
 * button and a type badge. A progress bar is drawn by padding priceSelect, which needs the
 * measured width of priceAll. Until measuredWidth is set, each bind registers a
 * RecommendedMeasureListener. That listener reads the width from the shared holder on the next
 * pre-draw and then rebinds all rows. The cart button gets a RecommendedBuyListener, which uses
 * this adapter's fragment and its cartAnimator.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.ShouyeFragment;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.base.EmptyMarker;
import com.melmevia.model.RecommendedEntity;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ImageDisplayHelper;

import java.util.ArrayList;

public class RecommendedAdapter extends ArrayListAdapter {

	static class ViewHolder {
		ImageView icon;
		ImageView priceAll;
		ImageView priceSelect;
		TextView name;
		ImageView typeBadge;
		ImageView addToCart;
		TextView price;
		TextView percentage;
	}

    /**
     * Holder is a field reassigned on each getView, so it refers to the most recently bound row.
     * The measure listener reads priceAll from it.
     */
    ViewHolder holder = null;
    /**
     * The constructor casts the context to ShouyeFragment, so any other type throws
     * ClassCastException.
     */
    ShouyeFragment fragment;
    /**
     * A value of 0 means the width has not been measured yet. RecommendedMeasureListener sets it.
     */
    int measuredWidth;
	
	public RecommendedAdapter(Context context, ArrayList<? extends EmptyMarker> items) {
		super(context, items);
		fragment = (ShouyeFragment) context;
	}

	@Override
	public int getCount() {
		// Caps the row count at six: 10 items give 6, and 4 items give super's count.
		if (items.size() <= 6) {
			return super.getCount();
		}
		return 6;
	}
	
	@Override
	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.recommended_item_layout, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.priceAll = (ImageView) convertView.findViewById(R.id.iv_priall);
			holder.priceSelect = (ImageView) convertView.findViewById(R.id.iv_prisele);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.typeBadge = (ImageView) convertView.findViewById(R.id.iv_type);
			holder.addToCart = (ImageView) convertView.findViewById(R.id.iv_addshopping);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.percentage = (TextView) convertView.findViewById(R.id.tv_percentage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RecommendedEntity item = (RecommendedEntity) getItem(position);
		holder.name.setText(item.getTitle());
		holder.price.setText(item.getMoney());
		int zong=DensityUtil.toInt(item.getCanyurenshu());
		int yu=DensityUtil.toInt(item.getZongrenshu());
		int shen=DensityUtil.toInt(item.getShenyurenshu());
		int baifen=0;
		// The fill share is canyurenshu*100/zongrenshu in integer math, so 37 of 120 gives 30. A
		// zero total skips the division and leaves 0.
		if(yu!=0){
			baifen=zong*100/yu;	
		}
		holder.percentage.setText(baifen+"%");
		// When no units remain, the cart icon uses shoppingcartoff and the percentage uses the
		// danfont color. Otherwise the row gets the normal icon and red text.
		if(shen==0){
			holder.addToCart.setImageDrawable(context.getResources().getDrawable(R.drawable.shoppingcartoff));	
			holder.percentage.setTextColor(context.getResources().getColor(R.color.danfont));
		}else{
			holder.addToCart.setImageDrawable(context.getResources().getDrawable(R.drawable.shoppingcart));
			holder.percentage.setTextColor(context.getResources().getColor(R.color.red));
		}
		ImageDisplayHelper.displayImage(context, item.getThumb(), holder.icon, false);
		// The xiangou check runs first, so it takes precedence over the "10.00" price. Each branch
		// sets visibility explicitly because recycled rows keep the previous badge state.
		if ("1".equals(item.getXiangou())) {
			holder.typeBadge.setVisibility(View.VISIBLE);
			holder.typeBadge.setImageResource(R.drawable.xiangouzhuanqu);
		} else if ("10.00".equals(item.getYunjiage())) {
			holder.typeBadge.setVisibility(View.VISIBLE);
			holder.typeBadge.setImageResource(R.drawable.tenyuanzone);
		}else{
			holder.typeBadge.setVisibility(View.GONE);
		}
		if("1".equals(item.getXiangou())&&"10.00".equals(item.getYunjiage())){
			holder.typeBadge.setVisibility(View.VISIBLE);
			holder.typeBadge.setImageResource(R.drawable.xiangouzhuanqu);
		}
		// Right padding is the unfilled share of the measured width. With 200px and 30%, the
		// padding is 140px, which leaves 60px for priceSelect's content.
		if (measuredWidth != 0) {
			holder.priceSelect.setPadding(0, 0, (100-baifen) * measuredWidth / 100, 0);
		}
		// A new listener is made on each bind so that it captures this row's position and item.
		holder.addToCart.setOnClickListener(new RecommendedBuyListener(this, position));
		// the width is measured once, so rows bound after that add no listener
		if (measuredWidth == 0)
			holder.priceAll.getViewTreeObserver().addOnPreDrawListener(new RecommendedMeasureListener(this));
		return convertView;
	}

}
