// Stands in for the multipart upload library's request factory (obfuscated com.a.a.c_2).
package com.a.a;

import java.util.List;
import java.util.Map;

public class c_2 {
	public static a_2 a(String url, List<? extends com.a.a.a.a_2> parts, Map<String, String> params, b_2 listener) {
		return new a_2(url, parts, params, listener);
	}
}
