/*
 * Delivers the outcome of a request built in HttpRequester.upload, doing in one object what the
 * two POST listeners do. Success and failure each log, close a showing loading dialog and reach
 * the caller's callback, and a failure goes through UserSession first. It passes the lowercase
 * method label post to logRequest.
 */
package com.melmevia.api;

import com.android.volley.VolleyError;
import com.melmevia.constant.UserSession;

class UploadListener implements com.a.a.b_2 {

    final HttpRequester requester;

    UploadListener(HttpRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(Object response) {
        // The cast needs a String result; any other type throws ClassCastException before any
        // logging or dialog handling.
        handleResponse((String) response);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        requester.logRequest(requester.context, requester.url, "post", requester.params, volleyError.toString());

        if (requester.loadingDialog != null && requester.loadingDialog.isShowing()) {
            try {
                requester.loadingDialog.dismiss();
                requester.loadingDialog = null;
            } catch (Exception e) {

            }
        }

        UserSession.handleError(requester.context, volleyError, requester.showErrorToast);
        requester.callback.onErrorResponse(volleyError);

    }

    public void handleResponse(String response) {
        requester.logRequest(requester.context, requester.url, "post", requester.params, response.toString());

        if (requester.loadingDialog != null && requester.loadingDialog.isShowing()) {
            try {
                requester.loadingDialog.dismiss();
                requester.loadingDialog = null;
            } catch (Exception e) {

            }
        }

        requester.callback.onResponse(response);
    }

}
