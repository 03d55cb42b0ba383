/*
 * Opens WuliuActivity for a goods row, passing the row's id under "id" and its picture URL under
 * "pic_url", with request code 0.
 */
package com.melmevia.adater;

import android.os.Bundle;
import android.view.View;

import com.melmevia.WuliuActivity;
import com.melmevia.base.BaseActivity;
import com.melmevia.model.GetGoodsEntity;

/**
 * 物流的监听事件
 */
class LogisticsClickListener implements View.OnClickListener {

    final GoodsAdapter adapter;
    private final int position;

    LogisticsClickListener(GoodsAdapter adapter, int position) {
        this.adapter=adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Bundle data = new Bundle();
        // The item is fetched at click time from the stored position, and the adapter's context
        // must be a BaseActivity.
        GetGoodsEntity entity = (GetGoodsEntity) adapter.getItem(this.position);
        data.putString("id", entity.getId());
        data.putString("pic_url", entity.getPic_url());
        ((BaseActivity) adapter.context).openActivityWithResult(WuliuActivity.class, data, 0);
    }

}
