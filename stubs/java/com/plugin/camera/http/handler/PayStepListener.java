// Stands in for the card-pay plugin's request listener: told the pay server's reply or the error of a PayPipeline.
package com.plugin.camera.http.handler;

public interface PayStepListener {
	void onError(Exception exception);

	void onSuccess(String content);
}
