/*
 * Holds an order ID, pay parameters, a channel number, pay text and a charge flag as a
 * Serializable bean. Charge starts false and the other fields stay null until set. toString labels
 * the object PayInfoBean and prints all five fields.
 */
package com.fentenix.pay.model;

import java.io.Serializable;

public class PayInfo implements Serializable {
	private String 	orderID;
	private String 	payParam;
	/**
	 * Boxed, so getPayChannel returns null when never set.
	 */
	private Integer payChannel;
	private boolean charge;
	private String payInfo;
	
	public PayInfo(){
		charge = false;
	}
	public String getPayInfo() {
		return payInfo;
	}

	public void setPayChannel(Integer payChannel) {
		this.payChannel = payChannel;
	}

	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}

	public void setCharge(boolean charge) {
		this.charge = charge;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public boolean isCharge() {
		return charge;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setPayParam(String payParam) {
		this.payParam = payParam;
	}

	public String getPayParam() {
		return payParam;
	}

	public Integer getPayChannel() {
		return payChannel;
	}

	@Override
	public String toString() {
		return "PayInfoBean [orderID=" + orderID + ", payParam=" + payParam
				+ ", payChannel=" + payChannel + ", charge=" + charge
				+ ", payInfo=" + payInfo + "]";
	}

}
