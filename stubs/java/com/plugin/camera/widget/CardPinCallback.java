// Stands in for the card-pay plugin's card password listener: told the card password, CVV2 and validity date entered.
package com.plugin.camera.widget;

public interface CardPinCallback {
	void onConfirm(String cardPassword, String cvv, String date);
}
