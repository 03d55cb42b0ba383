// Stands in for the card-pay plugin's key manager: the paths of its key and config files, the loaded config and the session's DES key.
package com.plugin.sdk.camera.config;

import org.json.JSONObject;

public class KeyManager {
	static String keysPath, keyMd5Path, configPath, desKey;
	static JSONObject config;

	public static void setKeysPath(String path) {
		keysPath = path;
	}

	public static void setKeyMd5Path(String path) {
		keyMd5Path = path;
	}

	public static void setConfigPath(String path) {
		configPath = path;
	}

	public static String getConfigFilePath() {
		return configPath;
	}

	public static void setConfig(JSONObject json) {
		config = json;
	}

	public static void setDesKey(String key) {
		desKey = key;
	}

	public static String getDesKey() {
		return desKey;
	}

	public static void clear() {
		keysPath = keyMd5Path = configPath = desKey = null;
		config = null;
	}
}
