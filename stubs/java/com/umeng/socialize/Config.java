// Stands in for the umeng share SDK's Config: its static settings, kept but unused.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
	public static boolean IsToastTip = true;
	public static Dialog dialog;
}
