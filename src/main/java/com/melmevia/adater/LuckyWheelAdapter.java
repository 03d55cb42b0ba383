/*
 * Lists lucky-wheel activities. Each row is a title plus an image stretched to the screen width
 * minus 20 dp, with a height that keeps the aspect ratio taken from the item's image height and
 * width strings.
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
import com.melmevia.model.HuoDongEntity;
import com.melmevia.util.DensityUtil;
import com.melmevia.util.ImageDisplayHelper;
import com.melmevia.util.ScreenUtil;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class LuckyWheelAdapter extends ArrayListAdapter {
    public LuckyWheelAdapter(Context context, ArrayList<? extends Object> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LuckyWheelHolder holder;
        if (convertView == null) {
            holder = new LuckyWheelHolder();
            convertView=inflater.inflate(R.layout.list_zhuanpan_item, null);
            holder.title=(TextView) convertView.findViewById(R.id.tx_title1);
            holder.wheel= (ImageView) convertView.findViewById(R.id.zhuanpan);
            convertView.setTag(holder);
        } else {
            holder = (LuckyWheelHolder) convertView.getTag();
        }
        HuoDongEntity dbean = (HuoDongEntity) getItem(position);
        holder.title.setText(dbean.getTitle());
        try {
            // Example: height "400" and width "800" on a screen 1080 px wide, with 20 dp
            // converting to 60 px, gives a view 1020 px wide and 400 × 1020 / 800 = 510 px tall.
            int height = Integer.parseInt(dbean.getImgheight());
            int width = Integer.parseInt(dbean.getImgwidth());
            int padding = DensityUtil.dipToPx(this.context, 20.0F);
            int screenWidth = ScreenUtil.getScreenWidth(this.context) - padding;
            ViewGroup.LayoutParams para = holder.wheel.getLayoutParams();
            para.width = screenWidth;
            // Multiplying before dividing keeps integer precision. A width of 0 throws
            // ArithmeticException and a non-numeric dimension throws NumberFormatException, and
            // either one lands in the catch, so that row gets neither sizing nor an image load.
            para.height = height * screenWidth / width;
            holder.wheel.setLayoutParams(para);
            holder.wheel.setMaxWidth(screenWidth);
            holder.wheel.setMaxHeight(screenWidth);
            // 显示图片
            ImageDisplayHelper.displayImage(this.context, dbean.getImg(),
                    holder.wheel, false);
        } catch (Exception exception) {}
        return convertView;
    }

    static class LuckyWheelHolder {
        TextView title; // 幸运转盘标题
        ImageView wheel; // 转盘
    }
}
