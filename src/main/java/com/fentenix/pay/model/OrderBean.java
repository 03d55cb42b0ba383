/*
 * Carries the settings of one pay order between components as a Serializable bean of plain setters
 * and getters. The one derived value comes from setPayChannel, which maps the channel's payType to
 * the package name and handler class of a known pay channel. Those two fields therefore stay in
 * step with the channel only when it is set through that method. Fee limits, rates and flags are
 * stored as given, without checks.
 */
package com.fentenix.pay.model;

import com.fentenix.payment.model.FeeInfo;
import com.fentenix.payment.model.PayChannel;
import com.fentenix.payment.model.RechargeType;

import java.io.Serializable;

/**
 * Serialization needs RechargeType and FeeInfo to be Serializable too, since both sit in
 * non-transient fields.
 */
public class OrderBean implements Serializable {

	public static final int PAY_CHANNEL_TYPE_NONE = 0;
	public static final int PAY_CHANNEL_TYPE_SMS = 1;
	public static final int PAY_CHANNEL_TYPE_CARD = 2;



	/**
	 * Set only through setPayChannel, which also refreshes payChannelName and payChannelEntry.
	 */
	private RechargeType payChannel;
	private String payInfo;
	private String payParam;
	private String feeId;
	/**
	 * Boxed, so it stays null until set.
	 */
	private Integer originalPrice;
	private int minFeeTimes;// 最小计费倍数
	private boolean smallAmount;// 是否是小金额
	private boolean chargeOnly;// 只能充值
	private String payText;// 描述
	private int minPayFee;// 最小支付金额
	private int minChargeFee;// 最小充值金额
	private int payPosition;// 支付位置
	private int payLevel;// 支付等级
	private int discount;// 支付折扣
	private int rechrRate;// 充值的倍率
	private int ifSplit;// 金额是否要拆分
	private FeeInfo payParamInfo;
	private long timestamp;

	/**
	 * Both are derived in setPayChannel; they are empty for unknown pay types and null before any
	 * channel is set.
	 */
	private String payChannelName;// 支付通道的包名
	private String payChannelEntry;// 支付通道的入口类
	/**
	 * Both start at 0 and change only through their setters.
	 */
	private int ignoreLast = 0;// 是否忽略上次
	private int skipTimes = 0;// 跳过的次数
	
	public RechargeType getPayChannel() {
		return payChannel;
	}

	public void setMinPayFee(int minPayFee) {
		this.minPayFee = minPayFee;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setPayParamInfo(FeeInfo payParamInfo) {
		this.payParamInfo = payParamInfo;
	}

	public void setPayChannel(RechargeType payChannel) {
		this.payChannel = payChannel;
		// With a null argument, payChannel becomes null and this line throws NullPointerException,
		// leaving the two derived fields unchanged.
		switch (payChannel.payType) {
		// 401, 4 and 403 select the matching PayChannel constant; for example, payType 4 gives
		// UPPAY's package and handler names.
		case 401:
			this.payChannelName = PayChannel.ALIPAY.getPackageName();
			this.payChannelEntry = PayChannel.ALIPAY.getHandlerClassName();
			break;
		case 4:
			this.payChannelName = PayChannel.UPPAY.getPackageName();
			this.payChannelEntry = PayChannel.UPPAY.getHandlerClassName();
			break;
		case 403:
			this.payChannelName = PayChannel.WEIXINPAY.getPackageName();
			this.payChannelEntry = PayChannel.WEIXINPAY.getHandlerClassName();
			break;
		// Any other type clears both fields to empty strings rather than null.
		default:
			this.payChannelName = "";
			this.payChannelEntry = "";
			break;
		}

	}

	public void setOriginalPrice(Integer originalPrice) {
		this.originalPrice = originalPrice;
	}

	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}

	public void setSmallAmount(boolean smallAmount) {
		this.smallAmount = smallAmount;
	}

	public String getPayInfo() {
		return payInfo;
	}

	public void setFeeId(String feeId) {
		this.feeId = feeId;
	}

	public void setChargeOnly(boolean chargeOnly) {
		this.chargeOnly = chargeOnly;
	}

	public void setMinChargeFee(int minChargeFee) {
		this.minChargeFee = minChargeFee;
	}

	public String getFeeId() {
		return feeId;
	}

	public void setPayText(String payText) {
		this.payText = payText;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public Integer getOriginalPrice() {
		return originalPrice;
	}

	public void setPayParam(String payParam) {
		this.payParam = payParam;
	}

	public void setRechrRate(int rechrRate) {
		this.rechrRate = rechrRate;
	}

	public String getPayChannelName() {
		return payChannelName;
	}

	public void setIfSplit(int ifSplit) {
		this.ifSplit = ifSplit;
	}

	public String getPayChannelEntry() {
		return payChannelEntry;
	}

	public void setIgnoreLast(int ignoreLast) {
		this.ignoreLast = ignoreLast;
	}

	public int getMinPayFee() {
		return minPayFee;
	}

	public void setSkipTimes(int skipTimes) {
		this.skipTimes = skipTimes;

	}

	public int getMinChargeFee() {
		return minChargeFee;
	}

	public void setMinFeeTimes(int minFeeTimes) {
		this.minFeeTimes = minFeeTimes;
	}

	public int getDiscount() {
		return discount;
	}

	public void setPayPosition(int payPosition) {
		this.payPosition = payPosition;
	}

	public int getRechrRate() {
		return rechrRate;
	}

	public void setPayLevel(int payLevel) {
		this.payLevel = payLevel;
	}

	public int getIfSplit() {
		return ifSplit;
	}

	public int getIgnoreLast() {
		return ignoreLast;
	}

	public int getSkipTimes() {
		return skipTimes;
	}

	public boolean isSmallAmount() {
		return smallAmount;
	}

	public int getMinFeeTimes() {
		return minFeeTimes;
	}

	public FeeInfo getPayParamInfo() {
		return payParamInfo;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public boolean isChargeOnly() {
		return chargeOnly;
	}

	public String getPayText() {
		return payText;
	}

	public String getPayParam() {
		return payParam;
	}

	/**
	 * Leaves out payParam, payText, payParamInfo, timestamp, payPosition, payLevel, skipTimes,
	 * minFeeTimes, smallAmount and chargeOnly.
	 */
	@Override
	public String toString() {
		return "OrderBean [payChannel=" + payChannel + ", payInfo=" + payInfo
				+ ", feeID=" + feeId + ", originalPrice=" + originalPrice
				+ ", payChannelName=" + payChannelName + ", payChannelEntry="
				+ payChannelEntry + ", minPayFee=" + minPayFee
				+ ", minChargeFee=" + minChargeFee + ", discount=" + discount
				+ ", rechrRate=" + rechrRate + ", ifSplit=" + ifSplit
				+ ", ignoreLast=" + ignoreLast + "]";
	}

	public int getPayPosition() {
		return payPosition;

	}

	public int getPayLevel() {
		return payLevel;
	}

}
