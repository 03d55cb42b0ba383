/*
 * Merges Volley's success and error callbacks into one type, with success typed as Object.
 */
package com.melmevia.util;

import com.android.volley.Response;

public interface StringResponseListener extends Response.ErrorListener, Response.Listener<Object>{

}
