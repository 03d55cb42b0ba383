// Stands in for the umeng share SDK's UMShareListener: the outcome of a share.
package com.umeng.socialize;

import com.umeng.socialize.d.c_2;

public interface UMShareListener {
	void onResult(c_2 platform);

	void onError(c_2 platform, Throwable t);

	void onCancel(c_2 platform);
}
