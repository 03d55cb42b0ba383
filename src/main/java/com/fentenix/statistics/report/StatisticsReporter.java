package com.fentenix.statistics.report;

import android.content.Context;

import com.fentenix.core.SessionHolder;
import com.fentenix.exception.PackageStatistics;
import com.fentenix.exception.StatisticsEvent;
import com.fentenix.payment.model.DeviceInfo;
import com.fentenix.util.Logger;
import com.fentenix.util.UsageTracker;

import org.json.JSONObject;

/**
 * 汇总 init 时的统计信息, report 时连同已记录的事件写入日志.
 */
public class StatisticsReporter {
	private static StatisticsEvent event;
	private static PackageStatistics packageStatistics;
	private static DeviceInfo deviceInfo;

	public static void init(Context context, StatisticsEvent event,
			PackageStatistics packageStatistics, DeviceInfo deviceInfo) {
		StatisticsReporter.event = event;
		StatisticsReporter.packageStatistics = packageStatistics;
		StatisticsReporter.deviceInfo = deviceInfo;
	}

	public static void report() {
		try {
			JSONObject o = new JSONObject();
			o.put("sessionId", SessionHolder.getSessionId());
			if (event != null) {
				o.put("event", event.toJson());
			}
			if (packageStatistics != null) {
				o.put("package", packageStatistics.toJson());
			}
			if (deviceInfo != null) {
				deviceInfo.toJson(o);
			}
			Logger.info("statistics: " + o);
		} catch (Exception e) {
			Logger.error(e.toString());
		}
		UsageTracker.flush();
	}

	public static void onExit() {
		UsageTracker.onEvent("exit", null);
		report();
	}
}
