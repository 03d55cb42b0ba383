/*
 * Holds one pay order's identifiers, parameters, display text and per-order fee counters as a
 * Serializable bean. setPayChannel is the only method that derives values: from the channel number
 * it fills channelIcon and channelEntry, so those two follow the channel only when it is set
 * through that method. channelName is set independently. Counters start at 0 and charge at false.
 */
package com.fentenix.pay.model;

import com.fentenix.payment.model.PayChannel;

import java.io.Serializable;

/**
 * 保存支付订单数据
 */
public class PayOrderInfo implements Serializable {
	private String 	orderID;
	private String 	payParam;
	private String  payInfoText;
	private Integer payChannel;
	private boolean charge;
	private String 	payInfo;
	private int 	curTimes;//当前计费次数
	private int 	ignoreTimes;//忽略的计费次数
	/**
	 * Boxed but read back as int, so getFeeFlag throws NullPointerException until setFeeFlag has
	 * been called.
	 */
	private Integer feeFlag;//计费规则
	
	private String  channelName;
	private String  channelIcon;
	private String  channelEntry;
	
	public PayOrderInfo(){
		charge = false;
		curTimes = 0;
	}
	public String getChannelIcon() {
		return channelIcon;
	}

	public void setPayChannel(Integer payChannel) {
		this.payChannel = payChannel;
		// Switching on the Integer unboxes it, so a null channel sets payChannel to null and then
		// throws here.
		switch(payChannel){
		case 401:
			// channelIcon receives the channel's package name; 401, 403 and 4 map to ALIPAY,
			// WEIXINPAY and UPPAY.
			this.channelIcon = PayChannel.ALIPAY.getPackageName();
			this.channelEntry = PayChannel.ALIPAY.getHandlerClassName();
			break;
		case 403:
			this.channelIcon = PayChannel.WEIXINPAY.getPackageName();
			this.channelEntry = PayChannel.WEIXINPAY.getHandlerClassName();
			break;
		case 4:
			this.channelIcon = PayChannel.UPPAY.getPackageName();
			this.channelEntry = PayChannel.UPPAY.getHandlerClassName();
			break;
		// Other numbers clear both fields to empty strings.
		default:
			this.channelIcon = "";
			this.channelEntry = "";
			break;
		}
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public void setCharge(boolean charge) {
		this.charge = charge;
	}
	public void setCurTimes(int curTimes) {
		this.curTimes = curTimes;
	}
	public String getChannelEntry() {
		return channelEntry;
	}
	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}
	public void setIgnoreTimes(int ignoreTimes) {
		this.ignoreTimes = ignoreTimes;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	public void setFeeFlag(int feeFlag) {
		this.feeFlag = feeFlag;
	}
	public int getCurTimes() {
		return curTimes;
	}

	public void setPayParam(String payParam) {
		this.payParam = payParam;
	}

	public int getIgnoreTimes() {
		return ignoreTimes;
	}

	public void setPayInfoText(String payInfoText) {
		this.payInfoText = payInfoText;
	}

	public int getFeeFlag() {
		return feeFlag;
	}

	public String getPayInfo() {
		return payInfo;
	}

	public boolean isCharge() {
		return charge;
	}

	public String getOrderID() {
		return orderID;
	}


	public String getPayParam() {
		return payParam;
	}

	public Integer getPayChannel() {
		return payChannel;
	}

	public String getPayInfoText() {
		return payInfoText;
	}
	
	/**
	 * Omits payInfoText, the counters, feeFlag and the channel name, icon and entry.
	 */
	@Override
	public String toString() {
		return "PayInfoBean [orderID=" + orderID + ", payParam=" + payParam
				+ ", payChannel=" + payChannel + ", charge=" + charge
				+ ", payInfo=" + payInfo + "]";
	}

}
