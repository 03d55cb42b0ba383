/*
 * Binds ShopList goods to rows of the goods list, using GoodsViewHolder to reuse inflated rows.
 * Each bind sets a tag image, a cart icon that depends on the remaining count, the text counts and
 * the thumbnail. It also sets a progress bar whose right padding shrinks as participation grows.
 * Each bind also attaches a fresh AddToCartClickListener for that position.
 */
package com.melmevia.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.ShangpinFragment;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.base.EmptyMarker;
import com.melmevia.model.ShopList;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.util.ScreenUtil;

import java.util.ArrayList;

public class GoodsListAdapter extends ArrayListAdapter {

    /**
     * Taken from the context passed to the constructor, and used by AddToCartClickListener to
     * reach mainActivity.
     */
    ShangpinFragment fragment;
    /**
     * Recomputed on every bind from the current screen width.
     */
    int itemWidth = 0;

    public GoodsListAdapter(Context context, ArrayList<? extends EmptyMarker> items) {
        super(context, items);
        fragment = (ShangpinFragment) context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GoodsViewHolder viewHolder;

        // A new row is inflated and its views are looked up once. Recycled rows come back with the
        // holder stored in their tag.
        if (view == null) {
            viewHolder = new GoodsViewHolder();
            view = inflater.inflate(R.layout.goodslist_item_layout, null);
            viewHolder.titleText = (TextView) view.findViewById(R.id.tv_goodsname);
            viewHolder.priceText = (TextView) view.findViewById(R.id.tx_price);
            viewHolder.joinedCountText = (TextView) view.findViewById(R.id.tv_goinnum);
            viewHolder.totalCountText = (TextView) view.findViewById(R.id.tv_allnum);
            viewHolder.remainingCountText = (TextView) view.findViewById(R.id.tv_synum);
            viewHolder.progressIcon = (ImageView) view.findViewById(R.id.iv_goins);
            viewHolder.cartIcon = (ImageView) view.findViewById(R.id.gouwuche);
            viewHolder.goodsImage = (ImageView) view.findViewById(R.id.iv_goodsimg);
            viewHolder.tenYuanTag = (ImageView) view.findViewById(R.id.img_tenyuanzone);
            view.setTag(viewHolder);
        } else
            viewHolder = (GoodsViewHolder) view.getTag();

        ShopList item = (ShopList) getItem(position);

        // The "1" xiangou value wins over a "10.00" yunjiage, and the tag is hidden when neither
        // matches. The check that follows shows the same xiangou image when both match.
        if ("1".equals(item.getXiangou())) {
            viewHolder.tenYuanTag.setVisibility(View.VISIBLE);
            viewHolder.tenYuanTag.setImageResource(R.drawable.xiangouzhuanqu);
        } else if ("10.00".equals(item.getYunjiage())) {
            viewHolder.tenYuanTag.setVisibility(View.VISIBLE);
            viewHolder.tenYuanTag.setImageResource(R.drawable.tenyuanzone);
        } else {
            viewHolder.tenYuanTag.setVisibility(View.GONE);
        }
        if ("1".equals(item.getXiangou()) && "10.00".equals(item.getYunjiage())) {
            viewHolder.tenYuanTag.setVisibility(View.VISIBLE);
            viewHolder.tenYuanTag.setImageResource(R.drawable.xiangouzhuanqu);
        }
        // A remaining count of exactly "0" switches to the off cart icon. Any other string,
        // including one that is not a number, shows the normal icon.
        if ("0".equals(item.getShenyurenshu())) {
            viewHolder.cartIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.addgoodsoff));
        } else {
            viewHolder.cartIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.addgoods));
        }
        viewHolder.joinedCountText.setText(item.getCanyurenshu());
        viewHolder.totalCountText.setText(item.getZongrenshu());
        viewHolder.remainingCountText.setText(item.getShenyurenshu());
        viewHolder.titleText.setText(item.getTitle());
        viewHolder.priceText.setText("" + item.getMoney());
        ImageDisplayHelper.displayImageWithLoader(context,
                item.getThumb(), viewHolder.goodsImage, false);

        itemWidth = ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 20.0F);
        int canyurenshu = DensityUtil.toInt(item.getCanyurenshu());
        int zongrenshu = DensityUtil.toInt(item.getZongrenshu());
        // Skipped when the total is zero to avoid dividing by zero, so the row keeps the padding
        // it had before.
        if (zongrenshu != 0) {
            // With 30 joined of 120, j is 25. For itemWidth 1000 the right padding is 75 * 1000 /
            // 200 = 375, and at j = 100 the padding is 0.
            int j = canyurenshu * 100 / zongrenshu;
            viewHolder.progressIcon.setPadding(0, 0, (100 - j) * itemWidth / 200, 0);
        }

        // Replaces the previous listener so a recycled icon acts on the item now shown.
        viewHolder.cartIcon.setOnClickListener(new AddToCartClickListener(this,position));
        return view;
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    static class GoodsViewHolder {
        TextView titleText;
        TextView priceText;
        TextView joinedCountText;
        TextView totalCountText;
        TextView remainingCountText;
        ImageView progressIcon;
        ImageView goodsImage;
        ImageView cartIcon;
        ImageView tenYuanTag;
    }
}
