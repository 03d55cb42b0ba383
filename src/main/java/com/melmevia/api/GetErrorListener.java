/*
 * Finishes a failed GET for the HttpRequester it holds: it logs the error text, closes a showing
 * loading dialog, lets UserSession handle the error, then calls the caller's callback.
 */
package com.melmevia.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melmevia.constant.UserSession;

class GetErrorListener implements Response.ErrorListener {

    final HttpRequester requester;

    GetErrorListener(HttpRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        requester.logRequest(requester.context, requester.url, "GET", requester.params, volleyError.toString());

        if (requester.loadingDialog != null && requester.loadingDialog.isShowing()) {
            // A failing dismiss is swallowed, so the session handling and the callback below still
            // run.
            try {
                requester.loadingDialog.dismiss();
                requester.loadingDialog = null;
            } catch (Exception e) {

            }
        }

        UserSession.handleError(requester.context, volleyError, requester.showErrorToast);
        requester.callback.onErrorResponse(volleyError);

    }

}
