/*
 * Enum that pairs each account channel with a package name and a fully qualified handler class
 * name, both fixed at declaration and read through two getters.
 */
package com.fentenix.payment.model;

public enum AccountChannel {
	FENTENIX("com.fentenix.accountid.channel.ipay",
			"com.fentenix.accountid.channel.ipay.IpayAccountApi");

	private String packageName;
	private String handlerClassName;

	private AccountChannel(String packageName, String handlerClassName) {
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
