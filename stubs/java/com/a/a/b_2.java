// Stands in for the multipart upload library's listener (obfuscated com.a.a.b_2): gets the reply body
// as a String, or the Volley error.
package com.a.a;

import com.android.volley.Response;

public interface b_2 extends Response.Listener<Object>, Response.ErrorListener {
}
