// Stands in for the card-pay plugin's pay password listener: told the password the user entered.
package com.plugin.camera.widget;

public interface PinCallback {
	void onConfirm(String password);
}
