/*
 * Declares a single no-argument onDone method for completion notifications.
 */
package com.melmevia.util;

public interface Callback {
	public void onDone();
}
