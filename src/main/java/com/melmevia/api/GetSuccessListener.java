/*
 * Finishes a successful GET using the context, url and params that the HttpRequester holds when
 * Volley delivers the body: it logs the body, closes a showing loading dialog and hands the body
 * to the caller's callback.
 */
package com.melmevia.api;

import com.android.volley.Response;

class GetSuccessListener implements Response.Listener<String> {

    final HttpRequester requester;

    GetSuccessListener(HttpRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(String s) {
        handleResponse(s);
    }

    public void handleResponse(String response) {
        requester.logRequest(requester.context, requester.url, "GET", requester.params, response);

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
