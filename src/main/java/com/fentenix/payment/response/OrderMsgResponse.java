/*
 * Serializable holder for an order reply's message, return code, order id, payment parameter,
 * channel and payment info, set and read through plain accessors. It parses no JSON itself, and
 * toString lists all six values.
 */
package com.fentenix.payment.response;

import java.io.Serializable;

public class OrderMsgResponse implements Serializable {

	public String errorMsg = "";
	
	/**
	 * With these defaults, an instance that nobody has filled reports -1 and an empty, non-null
	 * message.
	 */
	public int retCode = -1;

	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}

	public String getPayInfo() {
		return payInfo;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String orderId;

	public String payParam;

	public void setPayChannel(Integer payChannel) {
		this.payChannel = payChannel;
	}

	public Integer payChannel;

	public String payInfo;

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPayParam() {
		return payParam;
	}

	public void setPayParam(String payParam) {
		this.payParam = payParam;
	}

	public Integer getPayChannel() {
		return payChannel;
	}

	public int getRetCode() {
		return retCode;
	}

	@Override
	public String toString() {
		return "OrderMsgResponse [ErrorMsg=" + errorMsg + ", OrderID="
				+ orderId + ", PayParam=" + payParam + ", PayChannel="
				+ payChannel + ", RetCode=" + retCode + ", PayInfo="+payInfo+"]";
	}

}
