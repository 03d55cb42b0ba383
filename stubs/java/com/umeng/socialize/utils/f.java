// Stands in for a static switch of the umeng share SDK (obfuscated com.umeng.socialize.utils.f), kept but unused.
package com.umeng.socialize.utils;

public class f {
	public static boolean b;
}
