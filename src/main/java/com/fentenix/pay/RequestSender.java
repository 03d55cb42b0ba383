/*
 * Contract for sending a JSON request string and reporting the reply through a JsonCallback.
 */
package com.fentenix.pay;

import com.fentenix.http.JsonCallback;

public abstract interface RequestSender {
  public abstract void sendRequest(String json, JsonCallback callback);
}
