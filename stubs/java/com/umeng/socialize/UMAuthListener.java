// Stands in for the umeng share SDK's UMAuthListener: the outcome of a third-party sign-in or user-info request.
package com.umeng.socialize;

import com.umeng.socialize.d.c_2;

import java.util.Map;

public interface UMAuthListener {
	void onComplete(c_2 platform, int action, Map<String, String> data);

	void onError(c_2 platform, int action, Throwable t);

	void onCancel(c_2 platform, int action);
}
