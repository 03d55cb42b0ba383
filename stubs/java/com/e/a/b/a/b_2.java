// Stands in for the image loader's FailReason (obfuscated com.e.a.b.a.b_2): universal-image-loader's.
package com.e.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 extends FailReason {
	public b_2(FailReason reason) {
		super(reason.getType(), reason.getCause());
	}
}
