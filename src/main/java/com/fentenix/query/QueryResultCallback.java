/*
 * Interprets each query response and chooses between success, failure and another attempt. Code 0
 * stops polling and passes the parsed response to onSuccess. Codes -2, -1, -99 and 6900 mean the
 * result is still open and go to showRetryDialog. Every other code stops polling and reports
 * onFailed. showRetryDialog spends one retry per open result and posts message 2 after
 * retryDelayMs; with maxRetries 3 that is the first query plus three retries 5 s apart before the
 * dialog appears.
 */
package com.fentenix.query;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.fentenix.http.JsonCallback;
import com.fentenix.sdk.callback.PayResultListener;
import com.fentenix.sdk.net.base.BaseResponse;
import com.fentenix.payment.response.AccountQueryResponse;
import com.fentenix.payment.response.ErrorResponse;
import com.fentenix.res.text.ErrorMessages;
import com.fentenix.util.Logger;

import org.json.JSONObject;

class QueryResultCallback implements JsonCallback {
    final PayQueryController outer;

    final PayResultListener listener;

    /**
     * Receives the pay type from queryPayResult2.
     */
    final Integer amount;

    final boolean isRecharge;

    QueryResultCallback(PayQueryController outer, PayResultListener listener, Integer amount, boolean isRecharge) {
        this.outer = outer;
        this.listener = listener;
        this.amount = amount;
        this.isRecharge = isRecharge;
    }

    /**
     * Removes only pending message 2; a message 3 already posted by the continue button still
     * runs.
     */
    public void stopQuery() {
        this.outer.stopped = true;
        if (this.outer.handler != null) {
            this.outer.handler.removeMessages(2);
        }
    }

    private void showRetryDialog() {
        if (this.outer.remainingRetries > 0) {
            this.outer.remainingRetries = this.outer.remainingRetries - 1;
            if (this.outer.handler != null) {
                this.outer.handler.sendEmptyMessageDelayed(2, this.outer.retryDelayMs);
            }
        } else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(outer.activity);

            String message;
            String negativeText = this.outer.errorCode < 0 ? "" : "";
            dialogBuilder.setTitle("").setCancelable(false)
                    .setPositiveButton("", new ContinueClickListener(this))
                    .setNegativeButton(negativeText, new CancelClickListener(this));
            if (!isRecharge) {
                message = "未查到支付结果，是否继续查询";
            } else {
                message = "未查到充值结果，是否继续查询";
            }
            dialogBuilder.setMessage(message).show();
        }
    }

    public void onStart() {
        Logger.info("");
    }

    @Override
    public void onError(JSONObject errorCode) {
        // The parsed error is discarded; with a listener a network error counts as an open result
        // and spends a retry, without one polling simply ends here.
        new ErrorResponse().parse(errorCode);
        if (this.listener != null) {
            showRetryDialog();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        Logger.info("onPostExeute");
        AccountQueryResponse payResponse = (AccountQueryResponse) BaseResponse.parseObject(AccountQueryResponse.class, response);
        // A response that fails to parse becomes -99 and is treated as an open result.
        int code = payResponse != null ? payResponse.getHeader().retCode : -99;
        Logger.debug("pay response.getRetCode() = " + code);
        if (code == 0) {
            stopQuery();
            if (this.listener != null) {
                this.listener.onSuccess(payResponse);
            }
        } else if (code != -2 && code != -1 && code != -99 && code != 6900) {
            stopQuery();
            // payResponse is non-null here, because a null response yields -99 and takes the retry
            // branch.
            String errMsg = payResponse.getHeader().errMsg;
            if (TextUtils.isEmpty(errMsg)) {
                // A missing server message falls back to a text from ErrorMessages.
                errMsg = ErrorMessages.getString(this.outer.activity, "");
            }
            // 6420 adds an empty string argument, 6903 and 6904 pass the whole response, and any
            // other code sends only the code and message.
            if (code == 6420) {
                if (this.listener != null) {
                    this.listener.onFailed(code, errMsg, "");
                }
            } else if (code == 6903) {
                if (this.listener != null) {
                    this.listener.onFailed(code, errMsg, payResponse);
                }
            } else if (code == 6904) {
                if (this.listener != null) {
                    this.listener.onFailed(code, errMsg, payResponse);
                }
            } else if (this.listener != null) {
                this.listener.onFailed(code, errMsg);
            }
        } else {
            // 结果未确定：继续重试或询问用户是否继续查询
            showRetryDialog();
        }
    }
}
