// Stands in for the card-pay plugin's pay start request: like PayRequest, posted to /plugin/pay with the app's package name.
package com.plugin.sdk.camera.net.request;

import android.app.Activity;

public class PayBuilder extends PayRequest {
	public PayBuilder() {
		path = "/plugin/pay";
	}

	public void setActivity(Activity activity) {
		form.put("appId", activity.getPackageName());
	}
}
