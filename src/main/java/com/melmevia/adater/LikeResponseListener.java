/*
 * Handles like replies for BaskAdapter and shows the server's message on each parsed reply. On
 * code "0" it copies the returned like count into the post at selectedPosition and refreshes the
 * list. A null parse result shows a fixed error toast. Network errors are ignored.
 */
package com.melmevia.adater;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.BaskSinglegoodEntity;
import com.melmevia.model.Redata;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class LikeResponseListener implements StringResponseListener {
    final BaskAdapter adapter;

    LikeResponseListener(BaskAdapter baskAdapter) {
        adapter = baskAdapter;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        BaskSinglegoodEntity simpleEntity = (BaskSinglegoodEntity) JsonHelper.parseJson(adapter.context,
                response,
                new BaskSinglegoodEntity());
        if (simpleEntity != null) {
            ToastUtil.showToast(adapter.context, simpleEntity.getRespMsg(), Toast.LENGTH_SHORT);
            if (simpleEntity.getRespCode().equals("0")) {
                // The row is taken from selectedPosition as it stands when the reply arrives,
                // which is the row of the most recent like click.
                Redata sdEntity = (Redata)adapter.getItems().get(adapter.selectedPosition);
                sdEntity.setSd_zhan(simpleEntity.getSd_zan().getSd_zhan());
                // Rebinding the visible rows makes the new count appear.
                adapter.notifyDataSetChanged();
            }

        } else {
            ToastUtil.showToast(adapter.context, "数据出错！请稍后在试！", Toast.LENGTH_SHORT);
        }

    }


    @Override
		public void onErrorResponse(VolleyError error) {}

}
