package com.fentenix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.fentenix.util.AppConfig;

/**
 * 保存应用上下文、appId 与用户id, 并读取设备信息. 读取不到(无权限等)的项返回 null.
 */
public class DeviceInfoHelper {
	private static DeviceInfoHelper instance;

	public String appId = "";
	public String userId = "";
	private Context context;

	public static synchronized DeviceInfoHelper getInstance() {
		if (instance == null) {
			instance = new DeviceInfoHelper();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
		try {
			AppConfig.appVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
	}

	public Context getContext() {
		return context;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	private static TelephonyManager telephony() {
		return (TelephonyManager) getInstance().context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getImsi() {
		try {
			return telephony().getSubscriberId();
		} catch (Exception e) {
			return null;
		}
	}

	public String getImei() {
		try {
			return telephony().getDeviceId();
		} catch (Exception e) {
			return null;
		}
	}

	public String getAndroidId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getMacId() {
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			return wifi.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			return null;
		}
	}

	public static String getNetType() {
		ConnectivityManager cm = (ConnectivityManager) getInstance().context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info == null ? null : info.getTypeName();
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}
}
