/*
 * Static entry points of a payment SDK. init2 checks the activity, a screen type of 0 or 1 and a
 * non-empty app id. It then stores the app id, saves the screen type in private preferences, and
 * builds a statistics event with package data before starting a usage session and sending a
 * report. startPay checks the listener, pay type, activity and order string, and refuses calls
 * closer than 500 ms apart. It then passes the activity, the stored appId and the order string to
 * PayController along with the listener, so init2 must succeed first or appId is still empty.
 */
package com.fentenix.loader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.DeviceInfoHelper;
import com.fentenix.sdk.callback.ResponseListener;
import com.fentenix.util.AppConfig;
import com.fentenix.resultcode.ErrorCode;
import com.fentenix.payment.model.DeviceInfo;
import com.fentenix.exception.PackageStatistics;
import com.fentenix.exception.StatisticsEvent;
import com.fentenix.statistics.report.StatisticsReporter;
import com.fentenix.util.Logger;
import com.fentenix.util.UsageTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayApi {

    /**
     * STATUS_SUCCESS and STATUS_NONE share the value 0, so a listener receiving 0 cannot tell them
     * apart; startPay reports its own rejections with STATUS_FAILED (3) or STATUS_DEFAULT (999).
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_NONE = 0;
    public static final int STATUS_CANCELLED = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_DEFAULT = 999;

    // 支付方式
    public static final int SCREEN_PORTRAIT_CODE = 401;
    public static final int SCREEN_OTHER_CODE = 403; // 微信
    /**
     * Together with 401 and 403 above, 4 is one of the only three pay types startPay accepts; 403
     * alone also needs the installed-package check.
     */
    public static final int SCREEN_LANDSCAPE = 4;

    /**
     * Pay type validated by the current startPay call, where -110 means none chosen; an
     * unsupported type leaves ErrorCode.PARAM_MISSING (-101) here, and a successful hand-off
     * resets it to -110.
     */
    private static int payMethod = -110;

    /**
     * Stays empty until init2 receives a non-empty app id.
     */
    private static String appId = "";

    /*********************
     * 初始化支付相关信息
     **************************/
    public static void init2(Activity activity, int screenType, String appId) {
        if (activity == null) {
            Logger.print("init() Activity is null。");
            return;
        } else if (screenType != 0 && screenType != 1) {
            Toast.makeText(activity, "param screenType is 0 or 1 ", 1).show();
            return;
        } else {
            Logger.info("开始调用应用init接口!!");
        }

        // An empty app id only shows a toast; device info, preferences and statistics are left
        // untouched.
        if (TextUtils.isEmpty(appId)) {
            Toast.makeText(activity, "please sure appId is not empty !", 1).show();
        } else {
            DeviceInfoHelper.getInstance().init(activity.getApplicationContext());
            PayApi.appId = appId;
            DeviceInfoHelper.getInstance().appId = appId;

            try {
                // commit writes synchronously; a failure is only logged and init continues.
                SharedPreferences.Editor edit = activity.getSharedPreferences("fentenix_config", Context.MODE_PRIVATE).edit();
                edit.putInt("mark_landscape", screenType);
                edit.commit();
            } catch (Exception e1) {
                e1.printStackTrace();
                Logger.debug("screenType saved to sharedPrefences failed");
            }

            StatisticsEvent event = new StatisticsEvent(AppConfig.sdkName,
                    AppConfig.sdkVersion, STATUS_DEFAULT + "", appId, "phone",AppConfig.channel);

            PackageManager packageManager = activity.getPackageManager();
            PackageStatistics packageStatistics = null;

            String versionName = "";
            String versionCode = "";

            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), 0);

                PackageInfo packageInfo = packageManager.getPackageInfo(
                        activity.getPackageName(), 0);

                // versionName is never read from PackageInfo and is sent empty.
                versionCode = "" + packageInfo.versionCode;

                String time = "";
                // firstInstallTime exists from API 9, so on API 8 and below the install time is
                // sent as an empty string.
                if (Build.VERSION.SDK_INT > 8) {
                    time = "" + packageInfo.firstInstallTime;
                }

                packageStatistics = new PackageStatistics(
                        applicationInfo.name, applicationInfo.packageName,
                        versionCode, time, versionName);

            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
                Logger.debug("statistics package name not found");
            }

            DeviceInfo deviceinfo = new DeviceInfo("", "", "", "", "", "");

            StatisticsReporter.init(activity, event, packageStatistics, deviceinfo);

            UsageTracker.startSession();
            UsageTracker.onEvent("init", null);
            StatisticsReporter.report();

        }
    }

    /***********************
     * 启动支付
     ***************************/
    public static void startPay(Activity activity, String paramUrl,
                                ResponseListener listener, int payType) {
        Logger.info("cp选择的支付方式payMethods ：" + payType);
        // Every call is logged as an inst_pay event with the raw pay type before any check runs.
        Map params = new HashMap();
        params.put("PayType", "" + payType);
        UsageTracker.onEvent("inst_pay", params);

        if (listener == null) {
            Toast.makeText(activity, "startPay -- IPayResultCallback is null ",
                    Toast.LENGTH_SHORT).show();
            Logger.print("startPay 回调地址不能为空");
            return;
        } else {
            // A negative type fails at once; a non-negative one outside 4, 401 and 403, such as
            // 402, also fails but first sets payMethod to -101.
            if (payType < 0) {
                listener.onResult(STATUS_FAILED, "", "无对应的支付方式");
                return;
            } else if (payType != SCREEN_LANDSCAPE
                    && payType != SCREEN_PORTRAIT_CODE
                    && payType != SCREEN_OTHER_CODE) {
                payMethod = ErrorCode.PARAM_MISSING;
                listener.onResult(STATUS_FAILED, "", "无对应的支付方式");
                return;
            } else {
                payMethod = payType;
            }
        }

        // 回调不能为空
        if (listener == null) {
            Toast.makeText(activity, "startPay -- IPayResultCallback is null ",
                    Toast.LENGTH_SHORT).show();
            Logger.print("startPay 回调地址不能为空");
            return;
        }

        if (activity == null) {
            Logger.print("startPay -- activity is null");
            return;
        }
        if (TextUtils.isEmpty(paramUrl)) {
            listener.onResult(STATUS_FAILED, "", "startPay paramUrl 参数不能为空");
            Logger.print("startPay paramUrl 参数不能为空");
            return;
        }
        Logger.print("CpOrder :" + paramUrl);

        // A call within 500 ms of the last accepted one fails with empty texts and never reaches
        // PayController.
        if (!isClickAllowed()) {
            listener.onResult(STATUS_FAILED, "", "");
            return;
        }
        // Type 403 also needs the fixed package below to be installed, otherwise the call fails
        // and PayController's stored listener is cleared.
        if (payMethod == SCREEN_OTHER_CODE) {
            if (!isWeChatInstalled(activity)) {
                listener.onResult(STATUS_FAILED, "", "");
                PayController.resultListener = null;
                return;
            }
        }
        try {
            Logger.info("");
            // PayController is initialised before the listener is registered and the pay type set;
            // payMethod is then reset so the next call starts from -110.
            PayController.getInstance().init(activity, appId, paramUrl);
            PayController.resultListener = listener;
            UsageTracker.flush();
            PayController.getInstance().setPayType(payMethod);
            payMethod = -110;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Logger.info("");
            listener.onResult(STATUS_DEFAULT, "", "");
            PayController.resultListener = null;
        }
    }

    /**
     * Time of the last accepted startPay call; starting at 0 lets the first check pass.
     */
    private static long lastClickTime = 0;


    /***************************************************
     * 限制用户多次点击
     */
    public static boolean isClickAllowed() {
        long currentTime = 0;
        try {
            currentTime = System.currentTimeMillis();
            // Example: last accepted at 1000, a call at 1400 differs by 400 and is refused without
            // moving lastClickTime, a call at 1600 differs by 600 and is accepted; Math.abs also
            // lets a call through after a clock jump back of over 500 ms.
            if (Math.abs(currentTime - lastClickTime) > 500) {
                lastClickTime = currentTime;
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // If reading the clock throws, the call is allowed.
            return true;

        }
    }

    // 判断微信是否安装
    private static boolean isWeChatInstalled(Context paramContext) {
        // 获取packagemanager
        final PackageManager packageManager = paramContext
                .getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> listPackageInfos = packageManager
                .getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> listPackageNames = new ArrayList<String>();
        // 从listPackageInfos中将包名逐一取出，压入listPackageNames中
        if (listPackageInfos != null) {
            // Every installed package name is collected and then matched exactly; a null package
            // list gives false.
            for (int i = 0; i < listPackageInfos.size(); i++) {
                String packageName = listPackageInfos.get(i).packageName;
                listPackageNames.add(packageName);
            }
        }
        // 判断listPackageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return listPackageNames.contains("com.tencent.mm");
    }
}
