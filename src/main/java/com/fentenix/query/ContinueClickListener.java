/*
 * Positive-button handler of the query retry dialog: it dismisses the dialog, restores the full
 * retry budget and posts message 3, which makes QueryHandler restart the query with the saved
 * order data.
 */
package com.fentenix.query;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

class ContinueClickListener implements DialogInterface.OnClickListener {
    final QueryResultCallback callback;

    ContinueClickListener(QueryResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface element, int which) {
        if (element != null) {
            element.dismiss();
        }
        Map map = new HashMap();
        map.put("type", "continue_search");
        this.callback.outer.remainingRetries = callback.outer.maxRetries;
        this.callback.outer.handler.sendEmptyMessage(3);
    }
}
