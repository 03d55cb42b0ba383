// Stands in for the umeng push SDK's message (obfuscated com.umeng.message.a.a_2): title, text and the
// extras map B. A test builds one to deliver it.
package com.umeng.message.a;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
	public String title, text;
	public Map<String, String> B = new HashMap<String, String>();
}
