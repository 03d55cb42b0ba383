/*
 * Generic status codes; FAILED, CANCELLED and UNKNOWN_ERROR equal the values QueryResultCallback
 * treats as still open.
 */
package com.fentenix.resultcode;

public class StatusCode {
	public static final int OK = 0;
	public static final int FAILED = -1;
	public static final int CANCELLED = -2;
	public static final int UNKNOWN_ERROR = -99;

	public static final int INVALID_PARAM = 2000;
	public static final int AUTH_FAILED = 2002;
	public static final int QUERY_TIMEOUT = 2004;
	public static final int SERVER_ERROR = 2010;
	/**
	 * Alias, so SERVER_BUSY and SERVER_ERROR are both 2010.
	 */
	public static final int SERVER_BUSY = SERVER_ERROR;
}
