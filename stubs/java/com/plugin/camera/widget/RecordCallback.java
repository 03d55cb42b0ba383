// Stands in for the card-pay plugin's record popup listener: told the path of the recorded audio.
package com.plugin.camera.widget;

public interface RecordCallback {
	void onResult(String content);
}
