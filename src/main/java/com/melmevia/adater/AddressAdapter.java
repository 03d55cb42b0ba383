/*
 * Builds each row of the shipping-address list and hands the row's actions to listener classes in
 * this package, which reach back into the adapter's package-visible fields. getView reuses or
 * inflates a row, then uses isIszhenshi to show one pair of layouts for a real address or another
 * pair for a virtual one, fills in the text and marks the default icon. Listeners store the tapped
 * index in pendingPosition or selectedPosition before a network call, and their response handlers
 * later read those fields together with the defaultPosition recorded here. The holder field always
 * refers to the holder of the row bound most recently.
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
import com.melmevia.DizhiActivity;
import com.melmevia.base.ArrayListAdapter;
import com.melmevia.base.EmptyMarker;
import com.melmevia.model.Getdata;

import java.util.ArrayList;

public class AddressAdapter extends ArrayListAdapter {
    /**
     * Request code used when either edit screen is opened from this list, so the activity can tell
     * those results from others.
     */
    public static final int REQUEST_CODE = 104;
    /**
     * Index of the row last tapped to become default; -1 means no tap yet. SetDefaultClickListener
     * sets it and then redraws the list.
     */
    public int selectedPosition = -1;
    /**
     * Index of the last bound row whose def is "Y"; it stays -1 until such a row is drawn, and
     * SetDefaultResponseListener sets that row to "N" on success.
     */
    int defaultPosition = -1;  // 默认地址所在的位置
    /**
     * Holder of whichever row getView bound last, not of any particular row; the click listeners
     * use it to flash the edit and delete icons.
     */
    AddressHolder holder = null;
    /**
     * Filled from the login session just before each delete or set-default request is sent.
     */
    String userId;
    /**
     * Row index of the request in flight; the response handlers remove or mark this index, so it
     * has to be set before the request goes out.
     */
    int pendingPosition; // 操作中的位置

    public AddressAdapter(Context context, ArrayList<? extends EmptyMarker> list) {
        super(context, list);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView,
            ViewGroup parent) {
        // Only new rows inflate the layout and look up their views; recycled rows get their holder
        // back from the tag, which avoids repeated findViewById calls while scrolling.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_shippingdddress,
                    null);
            holder = new AddressHolder();
            holder.txName = (TextView) convertView.findViewById(R.id.name);
            holder.txPhone = (TextView) convertView.findViewById(R.id.phone);
            holder.txAddress = (TextView) convertView.findViewById(R.id.addresss);
            holder.txQq = (TextView) convertView.findViewById(R.id.qq);
            holder.txMobile = (TextView) convertView.findViewById(R.id.moblie);
            holder.ivDefault = (ImageView) convertView
                    .findViewById(R.id.default_iv);
            holder.ivDefault1 = (ImageView) convertView
                    .findViewById(R.id.default_iv1);
            holder.ivEdit = (ImageView) convertView.findViewById(R.id.img_edt);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.img_delete);
            holder.layoutReal = (LinearLayout) convertView.findViewById(R.id.mLinearLayout);
            holder.layoutVirtual = (LinearLayout) convertView.findViewById(R.id.mLinearLayout1);
            holder.layoutUpdate = (LinearLayout) convertView.findViewById(
                    R.id.updateLinearLayout);
            holder.layoutUpdateAlt = (LinearLayout) convertView.findViewById(
                    R.id.updateLinearLayout1);
            holder.layoutDelete = (LinearLayout) convertView.findViewById(
                    R.id.deleteLinearLayout);
            holder.layoutReal2 = (LinearLayout) convertView.findViewById(R.id.ll_zhenshi);
            holder.layoutVirtual2 = (LinearLayout) convertView.findViewById(R.id.ll_xunidizhi);
            holder.layoutReal3 = (LinearLayout) convertView.findViewById(R.id.ll_zhenshi1);
            holder.layoutVirtual3 = (LinearLayout) convertView.findViewById(R.id.ll_xuni1);
            convertView.setTag(holder);
        }
        else {
            holder = (AddressHolder) convertView.getTag();
        }
        Getdata getdata = (Getdata) getItem(position);
        // A false isIszhenshi shows the two "real" layouts; a true one shows the virtual pair,
        // fixes the virtual default icon as selected and makes the alternate update layout open
        // the virtual edit screen.
        if (!getdata.isIszhenshi()) {
            holder.layoutReal2.setVisibility(View.VISIBLE);
            holder.layoutVirtual2.setVisibility(View.GONE);
            holder.layoutReal3.setVisibility(View.VISIBLE);
            holder.layoutVirtual3.setVisibility(View.GONE);
        }
        else {
            holder.layoutReal2.setVisibility(View.GONE);
            holder.layoutVirtual2.setVisibility(View.VISIBLE);
            holder.layoutReal3.setVisibility(View.GONE);
            holder.layoutVirtual3.setVisibility(View.VISIBLE);
            holder.ivDefault1.setSelected(true); // 设置虚拟地址为固定选中
            // 设置监听事件
            holder.layoutUpdateAlt.setOnClickListener(new EditXuniClickListener(this, position));
        }
        // The mobile number fills both the mobile field and the phone field.
        holder.txQq.setText(getdata.getQq());
        holder.txMobile.setText(getdata.getMobile());
        holder.txName.setText(getdata.getShouhuoren());
        holder.txPhone.setText(getdata.getMobile());
        String sheng = getdata.getSheng();
        String shi = getdata.getShi();
        String xian = getdata.getXian();
        String jiedao = getdata.getJiedao();
        // The address parts are joined with no separator in the order province, city, county,
        // street; for example "A", "B", "C", "D" gives "ABCD". A null part, the first one through
        // String.valueOf and the others through append, shows as the text "null".
        holder.txAddress.setText(new StringBuilder(String.valueOf(sheng))
                .append(shi).append(xian).append(jiedao).toString());
        // The default check below sets the icon's selected state in both branches, so a row whose
        // def is "Y" ends up selected and records its index in defaultPosition, and every other
        // row ends up unselected.
        String def = getdata.getDef();
        if (position== selectedPosition) {
            holder.ivDefault.setSelected(true);
        }
        else {
            holder.ivDefault.setSelected(false);
        }
        // 填补默认值
        if ("Y".equals(def)) {
            defaultPosition = position;
            holder.ivDefault.setSelected(true);
        }
        else {
            holder.ivDefault.setSelected(false);
        }
        // New listeners are made on every bind so that each one captures this position and not the
        // position from the row's earlier use.
        holder.layoutReal.setOnClickListener(new SetDefaultClickListener(this, position));
        holder.layoutUpdate.setOnClickListener(new EditAddressClickListener(this, position));
        holder.layoutDelete.setOnClickListener(new DeleteClickListener(this, position));
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // An empty list makes DizhiActivity show its empty view before the normal refresh runs;
        // the context has to be a DizhiActivity or this cast throws ClassCastException.
        if (getCount() == 0) {
            ((DizhiActivity) context).showEmptyView();
        }
        super.notifyDataSetChanged();
    }

    /**
     * View references for one row, stored as the row's tag.
     */
    static class AddressHolder {
        TextView txName, txPhone, txAddress, txQq, txMobile;
        ImageView ivDefault, ivEdit, ivDelete, ivDefault1;
        View spacerView;
        LinearLayout layoutReal, layoutVirtual, layoutUpdate, layoutUpdateAlt, layoutDelete, layoutReal2, layoutVirtual2, layoutReal3, layoutVirtual3;
    }
}
