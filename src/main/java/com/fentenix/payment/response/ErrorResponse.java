/*
 * Reads an error message and return code from a JSON object. retCode stays -1 when RetCode is
 * absent, and JSON errors are printed, not thrown.
 */
package com.fentenix.payment.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装错误信息
 */

public class ErrorResponse{
	public int getRetCode() {
		return retCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	int retCode = -1;
	String errMsg;

	public void parse(JSONObject json) {
		if (json != null) {
			try {
				if (json.has("ErrMsg")) {
					errMsg = json.getString("ErrMsg");
				}

				if (json.has("RetCode")) {
					retCode = json.getInt("RetCode");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
