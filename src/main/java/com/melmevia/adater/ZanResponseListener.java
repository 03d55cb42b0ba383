/*
 * Handles the reply to a like request. When the reply parses, the server's message is always shown
 * as a toast, and on respCode "0" the new like count is copied into the item at clickedPosition
 * before the list redraws. A reply that does not parse shows a generic error toast instead.
 */
package com.melmevia.adater;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.BaskSingleEntity;
import com.melmevia.model.BaskSinglegoodEntity;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class ZanResponseListener implements StringResponseListener {
    final SaidanShareAdapter adapter;

    ZanResponseListener(SaidanShareAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object msg) {
        handleZanResult((String) msg);
    }

    @Override
    public void onErrorResponse(VolleyError msg) {
    }

    public void handleZanResult(String msg) {
        // The reply string goes to the parser without a null check here.
        BaskSinglegoodEntity entity = (BaskSinglegoodEntity) JsonHelper.parseJson(adapter.context, msg,
                new BaskSinglegoodEntity());
        if (entity != null) {
            ToastUtil.showToast(adapter.context, entity.getRespMsg(), Toast.LENGTH_SHORT);
            // The new count comes from the nested sd_zan object of the reply.
            if (entity.getRespCode().equals("0")) {
                ((BaskSingleEntity) adapter.getItems().get(adapter.clickedPosition)).setSd_zhan(
                    entity.getSd_zan().getSd_zhan());
                // The redraw shows the updated count in the row that was tapped last.
                adapter.notifyDataSetChanged();
            }
        }
        else
            ToastUtil.showToast(adapter.context, "数据出错！请稍后在试！", Toast.LENGTH_SHORT);
    }
}
