/*
 * Singleton that runs a payment session. init stores the activity and app credentials; setPayType
 * loads accounts and sends a session request; a successful reply builds an order and hands it to a
 * channel-specific ViewHandler created by ReflectLoader. Channel events arrive in PayCallback,
 * which updates payState and either posts coded Messages to the static handler or starts a
 * pay-result query whose outcome lands in PayQueryCallback. The activity, handler and
 * resultListener are static and shared with PayHandler and the dialog listeners, so init must run
 * before anything that shows UI. Many getters forward to PayTypeManager, and the rest return
 * fields.
 */
package com.fentenix.loader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.fentenix.DeviceInfoHelper;
import com.fentenix.http.JsonCallback;
import com.fentenix.pay.ViewHandler;
import com.fentenix.account.cache.AccountCache;
import com.fentenix.sdk.callback.PayResultListener;
import com.fentenix.sdk.callback.PayhubEventListener;
import com.fentenix.sdk.callback.ResponseListener;
import com.fentenix.pay.model.ConfigCache;
import com.fentenix.pay.model.ConfigStore;
import com.fentenix.e.d.fee.PayTypeManager;
import com.fentenix.net.NetConnector;
import com.fentenix.payment.model.AccountInfo;
import com.fentenix.payment.model.FeeInfo;
import com.fentenix.payment.model.OrderInfo;
import com.fentenix.payment.model.RechargeType;
import com.fentenix.payment.model.PayOrderInfo;
import com.fentenix.core.net.bean.request.DpayRequest;
import com.fentenix.payment.response.AccountQueryResponse;
import com.fentenix.payment.response.InitResponse;
import com.fentenix.payment.response.PaySchemaBean;
import com.fentenix.query.PayQueryController;
import com.fentenix.pay.activity.ActivityStack;
import com.fentenix.res.text.ErrorMessages;
import com.fentenix.util.Logger;
import com.fentenix.util.UsageTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayController implements ViewHandler {

    public static final String DIALOG_TITLE = "";

    public static final String DIALOG_BUTTON = "";

    public static final String DEFAULT_TEXT = "";

    static final String TAG = PayController.class.getSimpleName();

    /**
     * Created lazily by the synchronized getInstance; the private constructor keeps it the only
     * instance.
     */
    private static PayController instance;

    /**
     * Factory for the channel-specific ViewHandler; dispatchPay asks it for a new one on every
     * call.
     */
    private ReflectLoader store;

    /**
     * Static, so setHandler on any reference replaces the receiver for every message the
     * controller and its callbacks post; it starts as a PayHandler.
     */
    private static Handler handler = new PayHandler();

    /**
     * Static because showToast and showErrorDialog are static; init, showView and dispatchPay
     * overwrite it, and every toast, dialog and progress is built on whatever it last held.
     */
    static Activity activity;

    /**
     * Channel handler for the current order; when ReflectLoader returns null, dispatchPay posts
     * 10091 with arg1 -1 instead.
     */
    private ViewHandler channel;

    private String orderId;

    /**
     * Current order, set by showView and dispatchPay and rebuilt from server data in
     * BegSessionCallback.onSuccess; ContinuePayListener writes payState into it.
     */
    com.fentenix.pay.model.PayOrderInfo order;

    /**
     * Chosen in setPayType. A negative value switches several branches, such as closing the
     * progress at once after the session reply and showing a toast directly instead of posting
     * -987120.
     */
    private int payType;


    /**
     * Final receiver of results. PayHandler calls it without a null check, so it must be set
     * before result messages are handled; BegSessionCallback checks for null first.
     */
    public static ResponseListener resultListener;

    /**
     * Set together with prevOrderId in onQueryPrev; RetryPayListener re-queries with both, so they
     * must be set before its button is pressed.
     */
    RechargeType prevPayInfo;

    /**
     * While true, most callbacks leave payState unchanged; payWithState resets it to false before
     * each new payment.
     */
    boolean payInProgress;

    private boolean busy;

    private PayhubEventListener payCallback;

    private int status;

    private String appId = "";

    private String appKey = "";

    /**
     * Usually 0 or 1 as set by the callbacks, or any value passed to payWithState or
     * onPayStateChanged; pay reuses the last value.
     */
    int payState;

    /**
     * Last order id reported through onPayFail, onPaySuccess, onOrderCreated or onQueryPrev.
     */
    private String currentOrderId = "";

    /**
     * At most one dialog is referenced: showProgress replaces the reference, and dismissProgress
     * closes the referenced dialog only while it is showing, then clears it.
     */
    private ProgressDialog progressDialog;

    String prevOrderId = "";

    private PayController() {
        store = ReflectLoader.getInstance();
    }

    public synchronized static PayController getInstance() {
        if (null == instance) {
            instance = new PayController();
        }
        return instance;
    }

    /**
     * Static cleanup of shared caches and open activities; it leaves this instance's fields, the
     * static activity and the handler unchanged.
     */
    public static void releaseResources() {
        ActivityStack.getInstance().finishAll();
        AccountCache.getInstance().clear();
        ConfigStore.reset();
        PayTypeManager.reset();
    }

    /**
     * 派发支付事件
     *
     * @param orderInfo orderInfo
     * @param output    output
     * @param act       act
     */
    private void dispatchPay(com.fentenix.pay.model.PayOrderInfo orderInfo,
            PayhubEventListener output, Activity act) {
        order = orderInfo;
        activity = act;
        // A new channel handler is created from the order's icon and entry on each dispatch, and
        // the given listener is passed through unchanged.
        channel = store.createPayHandler(orderInfo.getChannelIcon(),orderInfo.getChannelEntry());
        if (null != channel) {
            channel.showView(order, output, activity);
        } else {
            // No channel available: arg1 -1 makes PayHandler report result 3 with the text instead
            // of showing a toast.
            Message msg = MessageFactory.obtainMessage(10091,
                    DEFAULT_TEXT, 20001, -1,
                    DEFAULT_TEXT);
            handler.sendMessage(msg);
        }

    }

    /**
     * Uses the static activity, so init or showView must have run first; empty or null text falls
     * back to DEFAULT_TEXT, and otherwise both branches build the same centred toast.
     */
    protected static void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)){
            Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else {
            Toast toast = Toast.makeText(activity, DEFAULT_TEXT, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 对需要用户确认的错误码弹出提示框
     *
     * @param errCode errCode
     * @param errMsg  errMsg
     */
    static void showErrorDialog(int errCode, String errMsg) {
        // Only the listed codes open a dialog, whose button uses ConfirmClickListener. Any other
        // code returns without showing anything, for example 338 or 6903 passed on by PayHandler.
        switch (errCode) {
            case 101:
            case 123:
            case 320:
            case 321:
            case 330:
            case 331:
            case 332:
            case 333:
            case 334:
            case 335:
            case 336:
            case 340:
            case 341:
            case 342:
            case 343:
            case 344:
            case 6250:
            case 6251:
            case 6252:
            case 6253:
            case 6254:
            case 6255:
            case 6420:
            case 6421:
                new AlertDialog.Builder(activity).setTitle(DIALOG_TITLE).setMessage(errMsg)
                        .setPositiveButton(DIALOG_BUTTON, new ConfirmClickListener()).show();
                break;
            default:
                break;
        }
    }


    public int queryOrderState(RechargeType record) {
        return PayTypeManager.getInstance().calcChannelFee(record);
    }

    private static class MessageFactory {

        /**
         * Copies what, obj and both args as given; a Bundle under the key url is attached only
         * when url is non-empty, so null attaches none.
         */
        public static Message obtainMessage(int code, String data, int arg1,
                int arg2, String url) {
            Message payMessage = new Message();
            payMessage.what = code;
            payMessage.obj = data;
            payMessage.arg1 = arg1;
            payMessage.arg2 = arg2;
            if (!TextUtils.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                payMessage.setData(bundle);
            }
            return payMessage;
        }

    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrevOrderId() {
        return prevOrderId;
    }

    public RechargeType getPrevPayInfo() {
        return prevPayInfo;
    }

    public String getCurrentOrderId() {
        return currentOrderId;
    }

    public void dismissProgress() {
        Logger.info("---this is dismiss prograss---");
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void setPayType(int payType) {
        // Stores the type, reloads accounts for the static activity and starts a session with
        // appKey as the token, so init must come first.
        this.payType = payType;
        AccountCache.getInstance().loadAccounts(activity);

        beginSession(appKey);
    }

    /**
     * 显示确认对话框
     *
     * @param activity activity
     * @param message  message
     */
    public void showConfirmDialog(final Activity activity, String message) {
        // The dialog is not cancelable, so it closes only through a button: positive runs
        // ContinuePayListener and negative runs RetryPayListener. It is built on the parameter
        // activity, which hides the static field.
        new AlertDialog.Builder(activity)
                .setTitle(DIALOG_TITLE)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(DIALOG_BUTTON,
                        new ContinuePayListener(this))
                .setNegativeButton(DIALOG_TITLE, new RetryPayListener(this)).show();
    }

    /**
     * @param act    act
     * @param appId  appId
     * @param appKey appKey
     */
    public void init(Activity act, String appId, String appKey) {
        // Only stores state and initialises DeviceInfoHelper; no request is sent until setPayType.
        activity = act;
        DeviceInfoHelper.getInstance().init(act);
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setHandler(Handler handler) {
        // Writes the static field, so the new handler receives messages posted by every later
        // callback.
        PayController.handler = handler;
    }

    /**
     * @param order    order
     * @param activity activity
     */
    public void pay(com.fentenix.pay.model.PayOrderInfo order, Activity activity) {
        // Reuses the payState left by the last callback or by payWithState.
        payWithState(order, activity, payState);
    }

    /**
     * @param order    order
     * @param activity activity
     * @param state    state
     */
    public void payWithState(com.fentenix.pay.model.PayOrderInfo order, Activity activity, int state) {
        // A null listener makes showView install a new PayCallback, so results flow to this
        // controller's handler.
        payInProgress = false;
        payState = state;
        showView(order, null, activity);
    }

    /**
     * Also the ViewHandler entry point. It records the order and activity, picks the given
     * listener or a new PayCallback, and forwards to dispatchPay, which delegates to the channel
     * handler.
     */
    @Override
    public void showView(com.fentenix.pay.model.PayOrderInfo orderInfo, PayhubEventListener paymentCallback,
            Activity act) {
        Logger.info("---this is start pay---");
        order = orderInfo;
        activity = act;
        if (null == paymentCallback) {
            payCallback = new PayCallback();
        } else {
            payCallback = paymentCallback;
        }
        dispatchPay(orderInfo, payCallback, activity);
    }

    public void beginSession(String token) {
        // Shows a non-cancelable progress, then sends a DpayRequest with the token, the cached
        // config version and payType; BegSessionCallback later dismisses the progress or leaves it
        // for the channel flow.
        Logger.debug("---this is BegSession---");
        StringBuilder progressText = new StringBuilder("");
        String payName = "";
        switch (payType) {
            case 4:
                payName = "";
                break;
            case 401:
                payName = "";
                break;
            case 403:
                payName = "";
                break;
            default:
                break;
        }
        showProgress(activity, DEFAULT_TEXT, progressText.append(payName).append("...").toString());
        DpayRequest req = new DpayRequest(token,
                ConfigCache.getInstance().getVersion(), payType);

        NetConnector.getInstance().sendDpayRequest(req,
                new BegSessionCallback());
    }

    /**
     * Handles the session reply: success caches config and user data and dispatches a new order,
     * and failure reports the code and text to resultListener.
     */
    class BegSessionCallback implements JsonCallback {

        public void onFinish() {
            dismissProgress();
        }

        @Override
        public void onError(JSONObject jsonObject) {
            dismissProgress();
            // Defaults survive parse errors. If ErrMsg is missing, getString throws before the
            // code is read, so errCode stays -1, and an empty text is replaced by the
            // ErrorMessages fallback.
            int errCode = -1;
            String errMsg = DEFAULT_TEXT;
            try {
                errMsg = jsonObject.getString("ErrMsg");
                errCode = jsonObject.getInt("");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = ErrorMessages.getString(DeviceInfoHelper.getInstance().getContext(),
                        "");
            }
            Logger.info("BegSession失败" + jsonObject.toString());
            if (resultListener != null) {
                resultListener.onResult(errCode, DEFAULT_TEXT, errMsg);
            }
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            Logger.info("---this is BegSession finish---");
            // With a negative payType the progress closes at once; otherwise it stays up until a
            // later step dismisses it.
            if (payType < 0) {
                dismissProgress();
            }
            InitResponse resp = (InitResponse) InitResponse.parseObject(InitResponse.class, jsonObject);
            // retCode 0 is the only success path; a null response or any other code goes to the
            // else branch.
            if (resp != null && resp.getHeader().retCode == 0) {
                if (resp.clientConfig != null) {
                    ConfigCache.getInstance().saveServerConfig(
                            resp.clientConfig);
                }
                if (resp.userInfo != null) {
                    AccountCache.getInstance().updateFromLogin(activity,
                            resp.userInfo);
                    DeviceInfoHelper.getInstance().setUserId(resp.userInfo.userId);
                }
                Logger.info("BegSession成功,开始调用第三方支付方式");
                Map<String, String> eventValues = new HashMap<String, String>();
                eventValues.put("PayType", "" + payType);
                UsageTracker.onEvent("subpay_show", eventValues);
                // The server's PayOrderInfo is copied into a new order of the other PayOrderInfo
                // type, with the channel set to payType. payChannel must be non-null because it is
                // unboxed. Without payOrderInfo, nothing is dispatched.
                PayOrderInfo payorderInfo = resp.getPayOrderInfo();
                if (payorderInfo != null) {
                    order = new com.fentenix.pay.model.PayOrderInfo();
                    order.setOrderID(payorderInfo.orderId);
                    order.setFeeFlag(payorderInfo.payChannel.intValue());
                    order.setPayParam(payorderInfo.payParam);
                    order.setPayChannel(payType);
                    // Keeps a listener already set by showView, so an external caller still
                    // receives the events.
                    if (payCallback == null) {
                        payCallback = new PayCallback();
                    }
                    dispatchPay(order, payCallback, activity);
                }

            } else {
                dismissProgress();
                String errMsg = DEFAULT_TEXT;
                int errCode = -1;
                // A null response gets code -1 and the ErrorMessages fallback; otherwise the
                // header's retCode and errMsg are reported.
                if (resp != null) {
                    errMsg = resp.getHeader().errMsg;
                    errCode = resp.getHeader().retCode;
                } else {
                    errMsg = ErrorMessages.getString(DeviceInfoHelper.getInstance()
                            .getContext(), "");
                }
                if (resultListener != null) {
                    resultListener.onResult(errCode, DEFAULT_TEXT,
                            errMsg);
                }
                Logger.info("BegSession失败" + jsonObject.toString());
            }

        }

        public void onStart() {
        }

    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void queryPayResult(boolean payInProgress, String orderId,
            int payType) {
        // Uses PayQueryCallback, so outcomes reach the handler as 10094, 10095 or -987120
        // messages, or appear as toasts.
        queryPayResult(payInProgress, orderId, payType, new PayQueryCallback());
    }

    public void queryPayResult(boolean payInProgress, String orderId,
            int payType, PayResultListener callback) {
        // Shows a progress on the static activity, which the default PayQueryCallback dismisses.
        // The field payType goes to setErrorCode, while the argument payType goes to the query.
        showProgress(activity, DEFAULT_TEXT, DEFAULT_TEXT);
        PayQueryController payQueryController = new PayQueryController(activity);
        payQueryController.setErrorCode(this.payType);
        payQueryController.queryPayResult2(payInProgress, orderId, payType,
                callback);
    }

    public int getPayType() {
        return payType;
    }

    public void showProgress(Activity act, String dlgTitle, String dlgMsg) {
        Logger.info("---this is show prograss---");
        // Each call creates a new non-cancelable dialog on the given activity and overwrites the
        // stored reference.
        progressDialog = new ProgressDialog(act);
        progressDialog.setMessage(dlgMsg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * @param prevOrderId prevOrderId
     */
    public void setPrevOrderId(String prevOrderId) {
        this.prevOrderId = prevOrderId;
    }

    public void setPrevPayInfo(RechargeType prevPayInfo) {
        this.prevPayInfo = prevPayInfo;
    }

    public void setPayInProgress(boolean payInProgress) {
        this.payInProgress = payInProgress;
    }

    public PaySchemaBean getPayRecord(int payType) {
        return PayTypeManager.getInstance().getFeeItem(payType);
    }

    public boolean isBusy() {
        return busy;
    }

    public void setCurrentOrderId(String currentOrderId) {
        this.currentOrderId = currentOrderId;
    }

    /**
     * @param status status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public List getPayChannels() {
        List channels = PayTypeManager.getInstance().getFeeItems();
        // An empty list becomes null, so callers need only a null check.
        return channels == null || channels.isEmpty() ? null : channels;
    }

    public int getOrderStatus(int payType) {
        return PayTypeManager.getInstance().computeFee(payType);
    }

    public FeeInfo getLatestRecord() {
        return PayTypeManager.getInstance().getCurrentChannel();
    }

    public List getPayMethods() {
        return PayTypeManager.getInstance().getSelectableChannels();
    }

    public List getOrderRecords() {
        return PayTypeManager.getInstance().getVisibleChannels();
    }

    public boolean isPayInProgress() {
        return payInProgress;
    }

    public List getPayRecords() {
        return PayTypeManager.getInstance().getChannelList();
    }

    public int getFirstPayType() {
        // Returns minPayFee of the first channel-list entry, so the list must be non-empty and
        // hold RechargeType objects.
        return ((RechargeType) PayTypeManager.getInstance().getChannelList().get(
                0)).minPayFee;
    }

    public boolean hasPendingOrder() {
        return PayTypeManager.getInstance().isChanged();
    }

    public boolean isSessionReady() {
        return PayTypeManager.getInstance().hasFeeItems();
    }

    public void clearCache() {
        PayTypeManager.getInstance().clearFeeItems();
    }

    public FeeInfo getCurrentRecord() {
        return PayTypeManager.getInstance().getCurrentChannel();
    }

    public RechargeType getCurrentPayInfo() {
        return PayTypeManager.getInstance().getSelectedPayType();
    }

    public int getPendingCount() {
        return PayTypeManager.getInstance().getNoPwdFlag();
    }

    public List getOrderHistory() {
        return PayTypeManager.getInstance().getPendingChannels();
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return PayTypeManager.getInstance().getOrderTitle();
    }

    public String getToken() {
        return PayTypeManager.getInstance().getOrderDescription();
    }

    public String getMerchantId() {
        return PayTypeManager.getInstance().getPayMethodName();
    }

    public long getServerTime() {
        return PayTypeManager.getInstance().getMaxAmount();
    }

    public String getSessionToken() {
        return PayTypeManager.getInstance().getPayModeName();
    }

    public FeeInfo getFirstRecord() {
        // Returns null for a null or empty list; otherwise the first entry is cast to FeeInfo.
        List entries = PayTypeManager.getInstance().getPendingChannels();
        if (entries == null || entries.size() == 0) {
            return null;
        } else {
            return (FeeInfo) entries.get(0);
        }
    }

    public int getPayFlag() {
        return PayTypeManager.getInstance().getSelectedFee();
    }

    public int getStatus() {
        return status;
    }

    /**
     * Receives pay-result query outcomes, updates PayTypeManager and payState, and posts the
     * result to the handler.
     */
    class PayQueryCallback implements PayResultListener {

        @Override
        public void onFailed(int errCode, String errMsg, Object... mReserve) {
            Logger.info("onQueryPayResultFail(retCode:[" + errCode + "],errMsg:["
                    + errMsg + "])");
            dismissProgress();
            Toast toast = null;
            Message msg = null;
            // 6904: payState becomes 1 unless a payment is running. A negative payType shows the
            // text as a toast; otherwise -987120 makes PayHandler report result 2.
            if (errCode == 6904) {

                if (!isPayInProgress()) {
                    payState = 1;
                }

                if (payType < 0) {
                    toast = Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    msg = MessageFactory.obtainMessage(-987120, errMsg,
                            errCode, -1, DEFAULT_TEXT);
                    handler.sendMessage(msg);
                }

            } else if (errCode == 6903) {
                // 6903: an AccountQueryResponse in mReserve[0] refreshes the pay params, order
                // info and channels. The 10095 message reaches showErrorDialog in the default
                // PayHandler, which has no case for 6903, so the toast below is what the user
                // sees.
                if (mReserve != null && mReserve.length > 0
                        && mReserve[0] != null) {
                    AccountQueryResponse response = (AccountQueryResponse) mReserve[0];
                    AccountInfo account = response.getAccountInfo();
                    OrderInfo record = response.getOrderInfo();
                    if (account != null) {
                        PayTypeManager.getInstance().applyPayParams(account);
                    }
                    if (record != null) {
                        PayTypeManager.getInstance().setOrderInfo(record);
                        PayTypeManager.getInstance().setChannels(record);
                    }
                }

                payState = 1;

                msg = MessageFactory.obtainMessage(10095, errMsg,
                        errCode, -1, DEFAULT_TEXT);
                handler.sendMessage(msg);
                toast = Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            } else if (errCode == 6420 || errCode == 6421) {
                // 6420/6421: the varargs array itself must be a String[] for this cast. Its ids
                // are removed, and the 10095 message opens a dialog because showErrorDialog lists
                // both codes.
                PayTypeManager.getInstance().removeFeeItems((String[]) mReserve);
                payState = 1;

                msg = MessageFactory.obtainMessage(10095, errMsg,
                        errCode, -1, DEFAULT_TEXT);
                handler.sendMessage(msg);
                toast = Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // Other codes: -1010 and -1 reset payState to 0 and anything else sets 1,
                // regardless of payInProgress; PayHandler shows a toast or a dialog depending on
                // the code.
                msg = MessageFactory.obtainMessage(10095, errMsg,
                        errCode, -1, DEFAULT_TEXT);
                handler.sendMessage(msg);
                if (errCode == -1010) {
                    payState = 0;
                } else if (errCode == -1) {
                    payState = 0;
                } else {
                    payState = 1;
                }
                Logger.info(errCode + " errMsg " + errMsg);
            }
        }

        @Override
        public void onSuccess(AccountQueryResponse resp) {
            Logger.info("---this is pay query succ---");
            // resp is read before any check, so it must be non-null; the resource list is applied
            // before the progress closes.
            PayTypeManager.getInstance().applyFeeItems(resp.getResourceList());
            dismissProgress();
            if (resp.getOrderInfo() != null) {
                PayTypeManager.getInstance().setOrderInfo(resp.getOrderInfo());
                PayTypeManager.getInstance().setChannels(resp.getOrderInfo());
            }
            // orderId is set before 10094 is posted, so PayHandler reads the new id when it
            // reports arg1, here 0, to resultListener; arg2 carries the ConfigStore state.
            orderId = resp.getAppRespSign();

            Message msg = MessageFactory.obtainMessage(10094,
                    ConfigStore.getInstance().getAppId(), 0,
                    ConfigStore.getInstance().getState(), DEFAULT_TEXT);
            handler.sendMessage(msg);
            Logger.info(resp.getHeader().retCode + " errMsg "
                    + resp.getHeader().errMsg);

        }
    }

    /**
     * Default listener for channel events. It keeps payState, currentOrderId and the
     * previous-order data current, and turns each event into a handler message or a result query.
     */
    class PayCallback implements PayhubEventListener {

        @Override
        public void onPayCancel(int retCode) {
            Logger.info("---this is pay cancel---");
            dismissProgress();
            // -1010 never changes payState. A negative payType posts 10092 unless retCode is -105,
            // and the default PayHandler reports 10092 as result 3; otherwise -987120 reports
            // result 2.
            if (payType < 0) {
                if (retCode != -1010 && !payInProgress) {
                    payState = 1;
                }
                if (retCode != -105) {
                    handler.sendEmptyMessage(10092);
                }
                Logger.info(DEFAULT_TEXT);
            } else {
                if (retCode != -1010 && !payInProgress) {
                    payState = 1;
                }
                handler.sendEmptyMessage(-987120);
            }
        }

        @Override
        public void onPayFail(String orderId, int errCode, String errMsg) {
            Logger.info("---this is pay fail---");
            setCurrentOrderId(orderId);
            dismissProgress();
            // -1 posts an empty 10091 whose arg1 is 0, not -1, so PayHandler shows a toast instead
            // of reporting result 3.
            if (errCode == -1) {
                handler.sendEmptyMessage(10091);
            } else if (errCode == -987123) {
                // -987123 sets payState to 1 even during a payment, and posts -987120 only for a
                // non-negative payType.
                payState = 1;
                if (payType >= 0) {
                    handler.sendEmptyMessage(-987120);
                }
            } else if (errCode == -987124) {
                if (!payInProgress) {
                    payState = 1;
                }
                // -987124 to -987126 each post their own code with the text; the default
                // PayHandler has no case for them, so each is reported as result 3 with errMsg.
                Message msg = MessageFactory.obtainMessage(
                        -987124, errMsg, 0, 0,
                        DEFAULT_TEXT);
                handler.sendMessage(msg);
            } else if (errCode == -987125) {
                if (!payInProgress) {
                    payState = 1;
                }
                Message msg = MessageFactory.obtainMessage(
                        -987125, errMsg, 0,
                        0, DEFAULT_TEXT);
                handler.sendMessage(msg);
            } else if (errCode == -987126) {
                if (!payInProgress) {
                    payState = 1;
                }
                Message msg = MessageFactory.obtainMessage(
                        -987126,
                        errMsg, 0, 0, DEFAULT_TEXT);
                handler.sendMessage(msg);
            } else if (errCode == -110005) {
                // A null url leaves this message without a Bundle.
                Message msg = MessageFactory.obtainMessage(
                        -110005,
                        errMsg, 0, 0, null);
                handler.sendMessage(msg);
            } else {
                // Any other code shows a toast via 10091. Unless the code is -1010 or -101, it
                // then queries the result with the selected pay type, which must be non-null.
                handler.sendEmptyMessage(10091);
                if (errCode != -1010 && errCode != -101) {
                    queryPayResult(payInProgress, orderId,
                            getCurrentPayInfo().payType);
                    Logger.info(orderId + " errCode " + errCode + " errMsg "
                            + errMsg);
                }
            }
        }

        @Override
        public void onOrderFail(String orderId, int errCode, String errString, Object... fParams) {
            Logger.info("---this is orderFail---");
            dismissProgress();
            if (errCode == -1) {
                handler.sendEmptyMessage(10091);
            } else {
                // 6420/6421 with extra params: fParams[0] must be a JSON string, and its bindid
                // entry is removed from the fee items. A parse error is logged and the removal
                // still runs.
                if (fParams != null) {
                    if (errCode == 6420
                            || errCode == 6421) {
                        String bindId = "";
                        try {
                            JSONObject json = new JSONObject(
                                    (String) fParams[0]);
                            if (json.has("bindid")) {
                                bindId = (String) json.get("bindid");
                            }
                        } catch (JSONException e) {
                            Logger.error("320 errorcode, parse bindid's json error. json = " + fParams[0]);
                        }
                        PayTypeManager.getInstance().removeFeeItems(new String[]{bindId});
                        if (!payInProgress) {
                            payState = 1;
                        }

                        Logger.info("下单失败：订单号 " + orderId + " errCode " + errCode + " errMsg " + errString);
                    }
                }

                // 6903 starts a result query instead of posting a message. Any other code posts
                // 10101, where PayHandler shows a dialog for listed codes such as 6420 and a toast
                // for the rest.
                if (errCode == 6903) {
                    queryPayResult(payInProgress, orderId,
                            getCurrentPayInfo().payType);
                } else {
                    Message msg = MessageFactory.obtainMessage(10101,
                            errString, errCode, 0, DEFAULT_TEXT);
                    handler.sendMessage(msg);
                    // Outside a payment, -1010 resets payState to 0 and other codes set it to 1.
                    if (!payInProgress) {
                        if (errCode == -1010) {
                            payState = 0;
                        } else if (errCode != -1) {
                            payState = 1;
                        }
                    }
                }
            }
        }

        @Override
        public void onPaySuccess(String orderId) {
            Logger.info("---this is pay succ---");
            setCurrentOrderId(orderId);
            dismissProgress();
            // Queries with the field payType, whereas the failure and pending paths use
            // getCurrentPayInfo().payType.
            queryPayResult(payInProgress, orderId, payType);
            Logger.info("支付完成：成功 订单号:" + orderId);
        }

        @Override
        public void onOrderCreated(String orderId) {
            setCurrentOrderId(orderId);
        }

        @Override
        public void onQueryPrev(String queryOrderId, RechargeType record, int type, String errString) {
            Logger.info("---this is pay queryPrev---");
            dismissProgress();
            // prevOrderId and prevPayInfo are what RetryPayListener re-queries later. Outside a
            // payment, type 6110 queries the result and 6111 posts 10093 with record.payType in
            // arg1, so record must be non-null; other types are only logged.
            prevOrderId = queryOrderId;
            prevPayInfo =  record;
            setCurrentOrderId(queryOrderId);
            switch (type) {
                case 6110:
                    if (!payInProgress) {
                        queryPayResult(payInProgress, queryOrderId, getCurrentPayInfo().payType);
                    }
                    break;

                case 6111:
                    if (!payInProgress) {
                        Message msg = MessageFactory.obtainMessage(
                                10093, errString,
                                record.payType, -1, DEFAULT_TEXT);
                        handler.sendMessage(msg);
                    }
                    break;
            }
            Logger.info(DEFAULT_TEXT + type);
        }

        @Override
        public void onPayStateChanged(int state) {
            // The new state is stored before 13000 is posted; the default PayHandler has no case
            // for 13000 and reports it as result 3.
            payState = state;
            handler.sendEmptyMessage(13000);
        }

        @Override
        public void onPayDismissed() {
            dismissProgress();
        }

        @Override
        public void onPayPending(String orderId) {
            // Starts a query with the selected pay type, so getCurrentPayInfo must be non-null
            // here.
            queryPayResult(payInProgress, orderId,
                    getCurrentPayInfo().payType);
        }
    }

}
