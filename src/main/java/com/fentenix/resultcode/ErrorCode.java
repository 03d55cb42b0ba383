/*
 * Integer result codes shared across the SDK; several names carry the same value (6251, 6252,
 * 6253, 6254, 6255 and 6999 each appear more than once), so such names are interchangeable in
 * comparisons and cannot share one switch.
 */
package com.fentenix.resultcode;

/**
 * 返回值常量类
 */
public class ErrorCode {
	public static final int PARAM_INVALID = -100;
    /**
     * PayApi.startPay stores this value in payMethod when the pay type is unsupported.
     */
    public static final int PARAM_MISSING = -101;
    /**
     * Same value CancelClickListener reports when the user cancels the query.
     */
    public static final int PARAM_TYPE_ERROR = -1010;
	public static final int NETWORK_ERROR = -102;
	public static final int SIGN_ERROR = -103;
	public static final int TOKEN_EXPIRED = -104;
	public static final int ACCOUNT_LOCKED = -105;
	public static final int PAY_CANCELLED = -112;
    public static final int ORDER_SUBMITTED = 9876;
	
	public static final int LOGIN_CODE = 338;
	public static final int LOGOUT_CODE = 339;
	
	public static final int NOTIFY_CODE = 123;

	public static final int OK = 0;

	public static final int ORDER_PENDING = 6251;
	public static final int ORDER_PENDING_ALT = 6251;

	public static final int ORDER_CLOSED = 6254;
	public static final int ORDER_CLOSED_ALT = 6254;

	public static final int PAY_TIMEOUT = 6252;
	public static final int PAY_TIMEOUT_ALT = 6252;

	public static final int PAY_CANCELLED_ALT = 6255;

	public static final int PAY_FAILED = 6253;
	public static final int PAY_NOT_FOUND = 6253;

	public static final int RECHARGE_SUCCESS = 6420;
	public static final int RECHARGE_CANCELLED = 6421;
	public static final int RECHARGE_FAILED = 6411;
	public static final int RECHARGE_PENDING = 6410;


	public static final int PAY_PENDING = 6255;

	/**
	 * QueryResultCallback treats 6900 as an open result and keeps polling, while 6903 is a final
	 * failure carrying the response.
	 */
	public static final int SERVER_UNAVAILABLE = 6900;
    public static final int SERVER_RETRY = 6903;

	public static final int UNKNOWN_FAILURE = 6999;
    public static final int UNKNOWN_FAILURE_OTHER = 6999;
	public static final int UNKNOWN_FAILURE_ALT = 6999;
}
