// Stands in for the umeng push SDK's UmengRegistrar: the device never registers here, so its id is "".
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
	public static String getRegistrationId(Context context) {
		return "";
	}
}
