/*
 * Handles the server reply to a delete. A reply that parses as Adddizhi with respCode "0" removes
 * the pending row from the adapter's items and refreshes the list; any other code shows a failure
 * toast. A null reply, or one that does not parse, shows nothing.
 */
package com.melmevia.adater;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Adddizhi;
import com.melmevia.util.StringResponseListener;

class DeleteResponseListener implements StringResponseListener {
    final DeleteConfirmListener confirmListener;

    DeleteResponseListener(DeleteConfirmListener confirmListener) {

        this.confirmListener = confirmListener;
    }

    /**
     * The reply body comes in as Object and is cast to String.
     */
    @Override
    public void onResponse(Object msg) {
        handleDeleteResponse((String) msg);
    }

    /**
     * Volley errors are not handled here, and the list stays as it is.
     */
    @Override
    public void onErrorResponse(VolleyError msg) {
    }

    public void handleDeleteResponse(String msg) {
        if (msg != null) {
            Adddizhi adddizhi = (Adddizhi) JsonHelper.parseJson(
                (Activity) confirmListener.deleteListener.adapter.context, msg,
                new Adddizhi());
            if (adddizhi != null) {
                // Only the exact string "0" counts as success; any other code, null included,
                // leads to the failure toast.
                if ("0".equals(adddizhi.getRespCode())) {
                    Toast.makeText(
                        (Activity) confirmListener.deleteListener.adapter.context,
                        "删除成功!", Toast.LENGTH_SHORT).show();
                    // Removes by index; for example, with three rows and pendingPosition 1, rows 0
                    // and 2 remain as positions 0 and 1. The refresh that follows goes through
                    // AddressAdapter.notifyDataSetChanged, so removing the last row shows the
                    // empty view.
                    confirmListener.deleteListener.adapter.items.remove(
                        confirmListener.deleteListener.adapter.pendingPosition);
                    confirmListener.deleteListener.adapter.notifyDataSetChanged();
                }
                else {
                    Toast.makeText(
                        (Activity) confirmListener.deleteListener.adapter.context, "删除失败!",
                        Toast.LENGTH_SHORT).show();
                }

            }
        }
    }
}
