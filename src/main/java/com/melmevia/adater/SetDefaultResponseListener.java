/*
 * Handles the reply to a set-default request. On respCode "0" it sets the old default row to "N"
 * and the pending row to "Y" and redraws, so getView moves the selected icon; any other code shows
 * a failure toast. A null or unparsed reply shows nothing.
 */
package com.melmevia.adater;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Adddizhi;
import com.melmevia.model.Getdata;
import com.melmevia.util.StringResponseListener;

class SetDefaultResponseListener implements StringResponseListener {
    final SetDefaultClickListener clickListener;

    SetDefaultResponseListener(SetDefaultClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The reply body comes in as Object and is cast to String.
     */
    @Override
    public void onResponse(Object msg) {
        handleSetDefaultResponse((String) msg);
    }

    /**
     * Volley errors are not handled here, and the rows keep their def values.
     */
    @Override
    public void onErrorResponse(VolleyError msg) {
    }

    public void handleSetDefaultResponse(String msg) {
        if (msg != null) {
            Adddizhi adddizhi = (Adddizhi) JsonHelper.parseJson((Activity) clickListener.adapter.context, msg,
                    new Adddizhi());
            if (adddizhi != null) {
                // Only the exact string "0" counts as success.
                if ("0".equals(adddizhi.getRespCode())) {
                    Toast.makeText((Activity) clickListener.adapter.context, "设置默认成功!",
                            Toast.LENGTH_SHORT).show();
                    ((Getdata) clickListener.adapter.items.get(clickListener.adapter.defaultPosition)).setDef("N");
                    ((Getdata) clickListener.adapter.items.get(clickListener.adapter.pendingPosition)).setDef("Y");
                    // The redraw reads the new def values, and getView records the "Y" row as
                    // defaultPosition; for example, with the default at row 0 and a tap on row 2,
                    // row 0 becomes "N", row 2 becomes "Y" and defaultPosition becomes 2.
                    clickListener.adapter.notifyDataSetChanged();
                }
                else {
                    Toast.makeText((Activity) clickListener.adapter.context, "设置默认失败!",
                            Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
}
