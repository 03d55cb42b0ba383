/*
 * Handles the server reply to an address edit. On respCode 0 it shows a success toast, sets a
 * result for the caller and finishes EditAddressActivity. On any other code it shows a failure
 * toast and the activity stays open.
 */
package com.melmevia;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Adddizhi;
import com.melmevia.util.StringResponseListener;

class EditAddressListener implements StringResponseListener {
    final EditAddressActivity activity;

    EditAddressListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleEditResult((String) response);
    }

    public void handleEditResult(String result) {
        if (result != null) {
            // parseJson returns null after showing its own toast when Gson fails, so nothing more
            // is shown here.
            Adddizhi models = (Adddizhi) JsonHelper.parseJson(this.activity, result, new Adddizhi());
            if (models != null) {
                if ("0".equals(models.getRespCode())) {
                    Toast.makeText(this.activity, "修改成功!", 0).show();
                    // Only a saved edit closes the screen and gives the caller 105 to reload.
                    activity.setResult(EditAddressActivity.ADDRESS_RESULT_CODE,
                            new Intent(activity, DizhiActivity.class));
                    activity.finish();
                } else {
                    // The activity is not finished and no result is set, so the form stays on
                    // screen.
                    Toast.makeText(this.activity, "修改失败!", 0).show();
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
    }
}
