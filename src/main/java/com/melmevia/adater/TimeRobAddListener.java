/*
 * Adds the row's product to the cart with empty strings for qishu, xiangou and the last argument,
 * and passes the counts unchanged. It then shows the prompt_ok icon toast, whatever addToCart
 * returns. The item is captured when the row is bound.
 */
package com.melmevia.adater;

import android.view.View;

import com.regou123.R;
import com.melmevia.constant.CartManager;
import com.melmevia.model.RecommendedEntity;
import com.melmevia.util.ToastUtil;

class TimeRobAddListener implements View.OnClickListener {
    RecommendedEntity item;
    final TimeRobAdapter adapter;

    TimeRobAddListener(TimeRobAdapter timeRobAdapter, int pos) {
        adapter = timeRobAdapter;
        item = (RecommendedEntity) timeRobAdapter.getItem(pos);
    }

    @Override
    public void onClick(View view) {
        CartManager.addToCart(adapter.context, item.getTitle(), item.getId(), "", item.getThumb(), item.getZongrenshu(),
                item.getShenyurenshu(), item.getYunjiage(), "", "");

        ToastUtil.showIconToast(adapter.context, R.drawable.prompt_ok, "");
    }


}
