/*
 * Supplies a Volley request's form parameters from its HttpRequester. Volley calls getParams while
 * it builds the body, so the map it reads is requester.params at send time, and a null or empty
 * map gives no body.
 */
package com.melmevia.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.melmevia.util.Utf8StringRequest;

import java.util.Map;

/**
 * Params string request.
 */
class ParamsStringRequest extends Utf8StringRequest {

    final HttpRequester requester;

    ParamsStringRequest(HttpRequester requester, final int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.requester = requester;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return requester.params;
    }

}
