/*
 * Shows the user's won goods, one per row: image, name, price, participant count and a share
 * button that is disabled for goods already shared. Taps go to three listeners, each given the row
 * position: the image to GoodsDetailClickListener, the txPyte text to LogisticsClickListener and
 * the share button to OrderDetailClickListener. Rows are reused through the view-holder pattern.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.base.EmptyMarker;
import com.melmevia.model.GetGoodsEntity;
import com.melmevia.util.ImageDisplayHelper;

import java.util.ArrayList;

public class GoodsAdapter extends ArrayListAdapter {
    public GoodsAdapter(Context context, ArrayList<? extends EmptyMarker> list) {
        super(context, list);
    }

    /**
     * Silences the lint checks for inflating without a parent and for color resources.
     */
    @SuppressLint({"ResourceAsColor", "InflateParams"})
    @Override
    public View getView(final int position, View convertView,
            ViewGroup parent) {
        GoodsHolder holder = null;
        // A new row inflates the layout and caches its views in the tag; a recycled row reuses
        // them.
        if (convertView == null) {
            holder = new GoodsHolder();
            convertView = inflater.inflate(R.layout.huode_list_item,
                    null);
            holder.imgGoods = (ImageView) convertView.findViewById(
                R.id.iv_goodsimg);
            holder.txGoodsName = (TextView) convertView.findViewById(
                R.id.tv_goodsname);
            holder.txPrice = (TextView) convertView.findViewById(R.id.tx_price);
            holder.txPersonNum = (TextView) convertView.findViewById(
                R.id.tx_personnum);
            holder.txPyte = (TextView) convertView.findViewById(R.id.tv_pyte);
            holder.btnShare = (Button) convertView.findViewById(R.id.saidan_btn);
            convertView.setTag(holder);
        }
        else {
            holder = (GoodsHolder) convertView.getTag();
        }

        GetGoodsEntity getIndianaEntity = (GetGoodsEntity) getItem(
            position);

        ImageDisplayHelper.displayImage(context,
            getIndianaEntity.getPic_url(), holder.imgGoods, false);

        holder.txGoodsName.setText(getIndianaEntity.getShopname());
        // The price is shown after a full-width yuan sign, so "12" shows as "￥12".
        holder.txPrice.setText("￥" + getIndianaEntity.getShop_pice());
        holder.txPersonNum.setText(getIndianaEntity.getGonumber());
        // 已晒单的商品不能再次晒单
        if ("1".equals(getIndianaEntity.getShaidan())) {
            // Both branches set the enabled state and the text, because a recycled row would
            // otherwise keep the button state of the item it showed before; "1" disables the
            // button, and any other value, null included, enables it.
            holder.btnShare.setEnabled(false);
            holder.btnShare.setText("已晒单");
        }
        else {
            holder.btnShare.setEnabled(true);
            holder.btnShare.setText("晒　单");
        }
        // Listeners are rebuilt on every bind so that each one holds the current position.
        holder.imgGoods.setOnClickListener(new GoodsDetailClickListener(this, position));
        holder.txPyte.setOnClickListener(new LogisticsClickListener(this, position));
        holder.btnShare.setOnClickListener(new OrderDetailClickListener(this, position));
        return convertView;
    }

    /**
     * The views of one goods row, cached in the row's tag.
     */
    static class GoodsHolder {
        ImageView imgGoods;
        TextView txGoodsName;
        TextView txPrice;
        TextView txPersonNum;
        TextView txPyte;
        Button btnShare;
    }
}
