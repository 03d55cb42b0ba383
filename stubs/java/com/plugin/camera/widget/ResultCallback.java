// Stands in for the card-pay plugin's input popup listener: told the text the user entered.
package com.plugin.camera.widget;

public interface ResultCallback {
	void onResult(String content);
}
