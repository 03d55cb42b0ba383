/*
 * Lists goods the user has won. Each row shows the period plus the name, the lucky number, the
 * announce time, the picture and a fixed announced icon. A zone icon is then chosen from the row's
 * xiangou and yunjiage fields, so limit items, items priced "10.00" and other items look
 * different.
 */
package com.melmevia.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.regou123.R;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.base.EmptyMarker;
import com.melmevia.model.Redata;
import com.melmevia.util.ImageDisplayHelper;

import java.util.ArrayList;

/**
 * 夺宝商品适配器
 */
public class WonGoodsAdapter extends ArrayListAdapter {
    public WonGoodsAdapter(Context context, ArrayList<? extends EmptyMarker> data) {
        super(context, data);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WonGoodsHolder holder;
        if (convertView == null) {
            holder = new WonGoodsHolder();
            convertView=inflater.inflate(R.layout.getgoods_list_item1,null);
            holder.wonImage=(ImageView) convertView.findViewById(R.id.img_huode);
            holder.inProgressIcon=(ImageView) convertView.findViewById(R.id.img_jinxing);
            holder.tenYuanIcon=(ImageView) convertView.findViewById(R.id.img_tenyuanzone);
            holder.shopName=(TextView) convertView.findViewById(R.id.shopname);
            holder.luckyNumber=(TextView) convertView.findViewById(R.id.tx_xinyunhao);
            holder.timeText=(TextView) convertView.findViewById(R.id.tx_jiexiaotime);
            convertView.setTag(holder);
        } else {
            holder = (WonGoodsHolder) convertView.getTag();
        }
        Redata data= (Redata) getItem(position);
        // The period value and the name are joined with nothing between them, so period 12 and
        // name X give "12X".
        holder.shopName.setText("" + data.getShopqishu() + ""
                + data.getShopname());
        holder.luckyNumber.setText(data.getHuode());
        holder.timeText.setText(data.getXsjx_time());
        ImageDisplayHelper.displayImage(this.context, data.getPic_url(),
                holder.wonImage, false);
        // The status icon gets the same drawable on every row, whatever the item's data.
        holder.inProgressIcon.setImageResource(R.drawable.shangpin_yijiexiao);

        // 显示十元区还是限购专区图标
        if ("1".equals(data.getXiangou())) { // 属于限购专区
            holder.tenYuanIcon.setVisibility(View.VISIBLE);
            holder.tenYuanIcon.setImageResource(R.drawable.xiangouzhuanqu);
        } else { // 不属于限购专区,属于十元专区
            // The price is compared with the exact string "10.00", so a price of "10" or "10.0"
            // hides the icon.
            if ("10.00".equals(data.getYunjiage())) {
                holder.tenYuanIcon.setVisibility(View.VISIBLE);
                holder.tenYuanIcon.setImageResource(R.drawable.tenyuanzone);
            } else {
                // GONE must be set explicitly because a recycled row may still show an icon from
                // its previous item.
                holder.tenYuanIcon.setVisibility(View.GONE);
            }
        }
        // For xiangou "1" with yunjiage "10.00", this sets the limit-zone icon and its visibility
        // once more, so the limit icon takes precedence over the price.
        if ("1".equals(data.getXiangou()) && "10.00".equals(data.getYunjiage())) {
            holder.tenYuanIcon.setVisibility(View.VISIBLE);
            holder.tenYuanIcon.setImageResource(R.drawable.xiangouzhuanqu);
        }
        return convertView;
    }

    static class WonGoodsHolder {
        TextView shopName; // 商品名称
        TextView luckyNumber;// 幸运号码
        TextView timeText;// 时间
        ImageView wonImage;// 夺宝成功图片
        ImageView inProgressIcon;// 是否在进行中的图标
        ImageView tenYuanIcon;// 是否十元专区
    }
}
