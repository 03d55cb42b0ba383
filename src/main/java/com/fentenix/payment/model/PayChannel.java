/*
 * Maps each third-party payment channel to the package and the fully qualified class name of its
 * handler, read through two getters. Only strings are stored; nothing here loads or checks the
 * named class. values() returns the constants in the order declared below.
 */
package com.fentenix.payment.model;

/**
 * 第三方支付渠道
 */
public enum PayChannel {
	// 根据不同的支付方式定义不同的支付类
	ALIPAY("com.fentenix.pay.channel.alipay",
			"com.fentenix.pay.channel.alipay.AliPayHandler"), 
	TENPAY(
			"com.fentenix.pay.channel.tenpay",
			"com.fentenix.pay.channel.tenpay.TenPayHandler"), 
	SMS(
			"com.fentenix.pay.channel.smspay",
			"com.fentenix.pay.channel.smspay.SMSPayHandler"), 
	/**
	 * SHENZHOUFU and GAMECARD share one package and handler class, so code that must tell them
	 * apart has to compare the constants, not the handler names.
	 */
	SHENZHOUFU(
			"com.fentenix.pay.channel.gamepay",
			"com.fentenix.pay.channel.gamepay.GamePayHandler"), 
	GAMECARD(
			"com.fentenix.pay.channel.gamepay",
			"com.fentenix.pay.channel.gamepay.GamePayHandler"), 
	UPPAY(
			"com.fentenix.pay.channel.uppay",
			"com.fentenix.pay.channel.uppay.UpPayHandler"), 
	VIRTUALCOIN(
			"com.fentenix.pay.channel.fentenix",
			"com.fentenix.pay.channel.fentenix.FenteNixHandler"), 
	FASTPAY(
			"com.fentenix.pay.channel.oneclickpay",
			"com.fentenix.pay.channel.oneclickpay.OnekeyPayHandler"), 
	BAIDUPAY(
			"com.fentenix.pay.channel.baidupay",
			"com.fentenix.pay.channel.baidupay.BaiduPayHandler"),
    WEIXINPAY(
            "com.fentenix.pay.channel.weixinpay",
            "com.fentenix.pay.channel.weixinpay.WeixinPayHandler");

	private String packageName;
	private String handlerClassName;

	private PayChannel(String packageName, String handlerClassName) {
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
