/*
 * Finishes a successful POST: it logs the body with the url and params held by the requester,
 * closes a showing loading dialog and gives the body to the caller's callback.
 */
package com.melmevia.api;

import com.android.volley.Response;

class PostSuccessListener implements Response.Listener<String> {

    final HttpRequester requester;

    PostSuccessListener(HttpRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(String s) {
        handleResponse(s);
    }

    public void handleResponse(String response) {
        requester.logRequest(requester.context, requester.url, "POST", requester.params, response);

        if (requester.loadingDialog != null && requester.loadingDialog.isShowing()) {
            try {
                // If dismiss throws, this reset is skipped, but the callback below still runs.
                requester.loadingDialog.dismiss();
                requester.loadingDialog = null;
            } catch (Exception e) {
            }
        }

        requester.callback.onResponse(response);
    }

}
