// Stands in for the card-pay plugin's JS function set as its camera part imports it: the same as com.plugin.sdk.camera.js.JsCallback2.
package com.plugin.camera.js;

import android.content.Context;

public abstract class JsCallback2 extends com.plugin.sdk.camera.js.JsCallback2 {
	public JsCallback2(Context context) {
		super(context);
	}
}
