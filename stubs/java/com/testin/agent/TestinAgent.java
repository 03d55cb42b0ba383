// Stands in for the Testin crash-reporting agent: nothing is reported.
package com.testin.agent;

import android.content.Context;

public class TestinAgent {
	public static void init(Context context, String appKey, String channel) {
	}
}
