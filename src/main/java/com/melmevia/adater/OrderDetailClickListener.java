/*
 * Opens SaidanXQActivity for a goods row, passing the whole row entity as a Serializable under
 * "item" with request code 0.
 */
package com.melmevia.adater;

import android.os.Bundle;
import android.view.View;

import com.melmevia.SaidanXQActivity;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.GetGoodsEntity;

/**
 * 晒单详情的监听事件
 */
class OrderDetailClickListener implements View.OnClickListener {

    final GoodsAdapter adapter;
    private final int position;

    OrderDetailClickListener(GoodsAdapter adapter, int position) {
        this.adapter=adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        // The entity is read at click time from the stored position, and the adapter's context
        // must be a BaseActivity.
        data.putSerializable("item", (GetGoodsEntity) adapter.getItem(this.position));
        ((BaseActivity) adapter.context).openActivityWithResult(SaidanXQActivity.class, data, 0);
    }

}
