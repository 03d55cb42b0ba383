/*
 * Process-wide holder of per-channel configuration strings and load status, reached through a
 * synchronized lazy singleton; reset drops the instance so the next getInstance starts with an
 * empty map and default fields.
 */
package com.fentenix.pay.model;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore {

	private static ConfigStore		instance;
	private Map						configMap	= new HashMap();
	private int						state		= 0;
	private int						ready		= 0;
	private int						retryTimes	= 3;
	private String					appId		= "";
	private String					appKey		= "";

	private ConfigStore(){
	}

	public static synchronized ConfigStore getInstance() {

		if (instance == null) {
			instance = new ConfigStore();
		}
		return instance;
	}
	public static void reset() {
		instance = null;
	}
	public String getConfig(int channel) {
		// Keys are decimal strings, so channel 401 looks up "401"; an absent channel gives null.
		return (String) configMap.get(channel + "");
	}
	public Map getConfigMap() {
		return configMap;
	}
	public int getState() {
		return state;
	}
	public boolean isReady() {
		return ready == 1 ? true : false;
	}

	public int getRetryTimes() {
		return retryTimes;
	}
	public String getAppId() {
		return appId;
	}
	public String getAppKey() {
		return appKey;
	}
}
