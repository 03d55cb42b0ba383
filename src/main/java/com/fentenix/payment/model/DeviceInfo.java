/*
 * Writes terminal details into a nested TInfo object inside a JSON request supplied by the caller.
 * toJson reads every value fresh from DeviceInfoHelper and AppConfig, not from the fields the
 * constructor sets, so those fields do not change the output. parse does nothing, so this bean is
 * only written.
 */
package com.fentenix.payment.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.fentenix.DeviceInfoHelper;
import com.fentenix.util.AppConfig;
import com.fentenix.sdk.net.base.JsonBean;

public class DeviceInfo extends JsonBean {

	public String imsi;
	public String imei;
	public String androidId;
	public String macId;
	public String netType;
	public String model;
	public String osVersion;
	public String appVersion;

	public DeviceInfo() {
	}

	public DeviceInfo(String imsi, String imei, String androidId, String macId, String netType, String model) {
		this.imsi = imsi;
		this.imei = imei;
		this.androidId = androidId;
		this.macId = macId;
		this.netType = netType;
		this.model = model;
	}

	@Override
	public JSONObject toJson(JSONObject json) throws JSONException {
		// A null target yields null rather than a new object, so callers must pass the JSON they
		// want extended.
		if(json == null){
			return null;
		}
		
		DeviceInfoHelper deviceInfoHelper = DeviceInfoHelper.getInstance();
		// Values go into a separate object stored under TInfo; any TInfo key already in json is
		// replaced, and its other keys are kept.
		JSONObject tInfoJson = new JSONObject();
		tInfoJson.put("IMSI", DeviceInfoHelper.getImsi());
		tInfoJson.put("IMEI", deviceInfoHelper.getImei());
		tInfoJson.put("AndroidID", deviceInfoHelper.getAndroidId());
		tInfoJson.put("MacID", deviceInfoHelper.getMacId());
		tInfoJson.put("NetType", DeviceInfoHelper.getNetType());
		tInfoJson.put("Model", deviceInfoHelper.getModel());
		tInfoJson.put("OsVersion", deviceInfoHelper.getOsVersion());
		tInfoJson.put("AppVersion", AppConfig.appVersion);
		json.put("TInfo", tInfoJson);
		return json;
	}

	@Override
	public void parse(JSONObject json) throws JSONException {

	}
}
