/*
 * Handles the server reply to an add-address request. A non-null reply is parsed into an Adddizhi
 * object, and a short toast reports success when respCode is "0" or failure for any other code. A
 * null reply, or a reply that JsonHelper returns as null, shows nothing.
 */
package com.melmevia;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Adddizhi;
import com.melmevia.util.StringResponseListener;

class AddAddressCallback implements StringResponseListener {
    /**
     * Owning screen, used as the toast context and as the context passed to the JSON parser.
     */
    final AddAddressActivity activity;

    AddAddressCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {
        handleAddResponse((String) response);
    }

    public void handleAddResponse(String response) {
        if (response != null) {
            Adddizhi adddizhi = (Adddizhi) JsonHelper.parseJson(activity, response,
                    new Adddizhi());
            if (adddizhi != null) {
                if ("0".equals(adddizhi.getRespCode())) {
                    Toast.makeText(activity,"添加成功!",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity,"添加失败!",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
