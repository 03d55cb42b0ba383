// Stands in for the card-pay plugin's session end request: posted to /plugin/quit with the pay's token; it logs its own reply.
package com.plugin.sdk.camera.net.request;

import android.util.Log;

import com.plugin.camera.http.handler.PayStepListener;

public class TokenRequest extends PayRequest implements PayStepListener {
	public TokenRequest() {
		path = "/plugin/quit";
	}

	@Override
	public void onSuccess(String content) {
		Log.i("pluginsdk", "quit: " + content);
	}

	@Override
	public void onError(Exception e) {
		Log.e("pluginsdk", "quit error", e);
	}
}
