/*
 * Finishes a failed POST for the HttpRequester it holds: it logs the error text with the params
 * that were sent, closes a showing loading dialog, has UserSession handle the error under the
 * showErrorToast flag, then passes the error to the caller's callback.
 */
package com.melmevia.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melmevia.constant.UserSession;

class PostErrorListener implements Response.ErrorListener {

    final HttpRequester requester;

    PostErrorListener(HttpRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        requester.logRequest(requester.context, requester.url, "POST", requester.params, volleyError.toString());

        if (requester.loadingDialog != null && requester.loadingDialog.isShowing()) {
            try {
                requester.loadingDialog.dismiss();
                // The reset means a later callback finds no dialog to close.
                requester.loadingDialog = null;
            } catch (Exception e) {

            }
        }

        UserSession.handleError(requester.context, volleyError, requester.showErrorToast);
        requester.callback.onErrorResponse(volleyError);

    }

}
