package com.fentenix.payment.model;

public enum OpenidChannel {
	FENTENIX("com.fentenix.openid.channel.ipay",
			"com.fentenix.openid.channel.ipay.IpayOpenidApi"), 
	LENOVO("",""); 
	/**
	 * These mirror the declaration order (FENTENIX is ordinal 0, LENOVO 1); reordering the
	 * constants breaks that match.
	 */
	public static final int INDEX_FENTENIX = 0;
	public static final int INDEX_LENOVO = 1;

	private String packageName;
	private String handlerClassName;

	private OpenidChannel(String packageName, String handlerClassName) {
		this.packageName = packageName;
		this.handlerClassName = handlerClassName;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final String getHandlerClassName() {
		return handlerClassName;
	}
}
