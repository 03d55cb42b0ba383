/*
 * Parses the reply for EditXuniActivity into a Dizhi and shows its respMsg in a short toast,
 * whatever the respCode. The activity is neither finished nor given a result.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Dizhi;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class EditXuniListener implements StringResponseListener {
    final EditXuniActivity activity;

    EditXuniListener(EditXuniActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleEditXuniResult((String) response);
    }

    public void handleEditXuniResult(String result) {
        // parseJson already returns null for null input, and it shows a toast of its own when
        // parsing fails.
        Dizhi models = (Dizhi) JsonHelper.parseJson(this.activity, result, new Dizhi());
        if (result != null && models != null) {
            if ("0".equals(models.getRespCode())) {
                ToastUtil.showShortToast(this.activity, models.getRespMsg());
                return;
            }
            ToastUtil.showShortToast(this.activity, models.getRespMsg());
        }
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
    }
}
