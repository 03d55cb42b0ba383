/*
 * Opens GoodsDetailActivity for a goods row, passing the row's shop id under "gid" with request
 * code 0.
 */
package com.melmevia.adater;

import android.os.Bundle;
import android.view.View;

import com.melmevia.GoodsDetailActivity;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.GetGoodsEntity;

/**
 * 商品详情的监听事件
 */
class GoodsDetailClickListener implements View.OnClickListener {

    final GoodsAdapter adapter;
    private final int position;

    GoodsDetailClickListener(GoodsAdapter adapter, int position) {
        this.adapter=adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Bundle data = new Bundle();
        // The item is looked up at click time from the stored position, and the adapter's context
        // must be a BaseActivity for the cast to succeed.
        data.putString("gid", ((GetGoodsEntity) adapter.getItem(this.position)).getShopid());
        ((BaseActivity) adapter.context).openActivityWithResult(GoodsDetailActivity.class, data, 0);
    }

}
