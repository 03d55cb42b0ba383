/*
 * Opens the goods detail screen for a tapped Renqi row, passing the row's goods id under "gid"
 * with request code 0 so a result can come back to the fragment.
 */
package com.melmevia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melmevia.GoodsDetailActivity;
import com.melmevia.model.ShopList;

class RenqiItemClickListener implements AdapterView.OnItemClickListener {
    final RenqiFragment fragment;

    RenqiItemClickListener(RenqiFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Row position 1 maps to adapter item 0.
        Bundle param = new Bundle();
        // the list header takes position 0
        param.putString("gid", ((ShopList) fragment.adapter.getItem(position - 1)).getId());
        fragment.openActivityForResult(GoodsDetailActivity.class, param, 0);
    }
}
