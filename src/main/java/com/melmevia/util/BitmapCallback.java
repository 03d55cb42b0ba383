/*
 * Callback that receives a decoded bitmap together with the path of the file it came from.
 */
package com.melmevia.util;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onBitmapReady(String filePath, Bitmap bitmap);
}
