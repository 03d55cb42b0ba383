/*
 * Negative-button handler of the query retry dialog: it stops polling first so no queued retry
 * runs, dismisses the dialog and reports code -1010 with a null message to the original listener.
 */
package com.fentenix.query;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

class CancelClickListener implements DialogInterface.OnClickListener {
    final QueryResultCallback callback;

    CancelClickListener(QueryResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface element, int which) {
        callback.stopQuery();
        if (element != null) {
            element.dismiss();
        }
        Map map = new HashMap();
        map.put("type", "cancel_search");
        callback.listener.onFailed(-1010, null);
    }
}
