/*
 * Defines integer status codes shared by the payment module: request and account errors, negative
 * codes for payment outcomes, order state codes, and message codes for charge, pay channel and
 * order events. Every value is distinct, so a code maps back to one name; keep it that way when
 * adding entries.
 */
package com.fentenix.pay.model;

public class ResultCode {

	public static final int NET_TIMEOUT = 11000;// 网络错误
	public static final int PARAM_ERROR = 11001;// 参数设置错误
	public static final int SIGN_ERROR = 11002;// 签名错误
	public static final int ORDER_ERROR = 11003;// 订单错误
	public static final int PAY_ERROR = 11004;// 支付错误
	public static final int LOGIN_ERROR = 12000;// 登录错误
	public static final int TOKEN_ERROR = 13000;// Token错误

	public static final int ACCOUNT_ERROR = 20001;// 当前账号异常
	public static final int BALANCE_ERROR = 20080;// 帐号余额不足

	/**
	 * Every code in this block is negative, unlike all the other groups, so a sign test separates
	 * them.
	 */
	public static final int CANCEL_PAY = -987120;// 用户取消付款
	public static final int PAY_PENDING = -987123;// 订单等待支付
	public static final int PAY_REFUSED = -987124;// 通道拒绝接单
	public static final int PAY_LIMIT = -987125;// 个人限制
	public static final int PAY_FORBIDDEN = -987126;// 非法等待
	public static final int CHANNEL_ERROR = -110005;// 通道异常

	public static final int ORDER_CREATED = 2014001;// 订单创建完成
	public static final int ORDER_PAID = 2014002;// 已经付款
	/**
	 * ORDER_CLOSED and ORDER_REFUNDED have eight digits while ORDER_CREATED and ORDER_PAID have
	 * seven, so the four don't form one numeric range.
	 */
	public static final int ORDER_CLOSED = 20140021;// 交易关闭
	public static final int ORDER_REFUNDED = 20140022;// 已经退款

	public static final int UNKNOWN_ERROR = 9999;// 未知错误

	// 充值消息
	public static final int SUCCESS_CODE = 10080;// 处理成功
	public static final int CODE_CHARGE_START = 10081;// 开始充值
	public static final int CODE_CHARGE_DONE = 10082;// 充值已完成
	public static final int CODE_CHARGE_FAIL = 10084;// 充值失败
	public static final int CODE_CHARGE_CANCEL = 10085;// 充值取消
	public static final int CODE_CHARGE_RETRY = 10087;// 重复充值

	// 支付消息
	public static final int CODE_CHANNEL_OPEN = 10088;// 选择其他渠道
	public static final int CODE_CHANNEL_CLOSE = 10089;// 通道关闭
	public static final int CODE_CHANNEL_BUSY = 10090;// 交易繁忙
	public static final int CODE_CHANNEL_OK = 10091;// 支付成功
	public static final int CODE_CHANNEL_FAIL = 10092;// 支付失败
	public static final int CODE_CHANNEL_SKIP = 10093;// 超过最大值
	public static final int CODE_CHANNEL_WAIT = 10094;// 等待支付
	public static final int CODE_CHANNEL_EXIT = 10095;// 退出支付
	/**
	 * Lies outside 10088 to 10095, so range checks over the channel block miss it.
	 */
	public static final int CODE_CHANNEL_RESUME = 20094;// 提示恢复图标

	// 订单消息
	public static final int CODE_ORDER_NEW = 10096;// 订单提交成功后的提示信息
	public static final int CODE_ORDER_SYNC = 10097;// 订单已在服务器端提交成功
	public static final int CODE_ORDER_QUERY = 10098;// 订单在服务器端查询成功
	public static final int CODE_ORDER_UPDATE = 10099;// 订单信息更新成功
	/**
	 * The order block skips 10100 and 10102.
	 */
	public static final int CODE_ORDER_LIST = 10101;// 取出订单列表
	public static final int CODE_ORDER_DETAIL = 10103;// 订单详情
	public static final int CODE_ORDER_CANCEL = 10104;// 取消订单
	public static final int CODE_ORDER_REFUND = 10105;// 订单已退款
	public static final int CODE_ORDER_PAYING = 10106;// 订单正在支付
	public static final int CODE_ORDER_END = 10107;// 订单已关闭

}
