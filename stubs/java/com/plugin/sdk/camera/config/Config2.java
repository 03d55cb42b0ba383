// Stands in for the card-pay plugin's configuration: the pay server of each environment, its prefs name and directory,
// the values of its config file and the keys of its key file (a JSON object of name to Base64 key, if the file is there).
package com.plugin.sdk.camera.config;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.json.JSONObject;

import com.plugin.sdk.camera.util.FileUtil;

public class Config2 {
	private static String server;
	private static JSONObject keys = new JSONObject();

	public static String getPrefsName() {
		return "brinetec_plugin";
	}

	public static String getServer() {
		return server;
	}

	public static void setEnvironment(String env, String ip, String port) {
		if ("02".equals(env)) {
			server = "http://" + ip + ":" + port;
		} else if ("01".equals(env)) {
			server = "http://test.plugin.brinetec.example";
		} else {
			server = "http://plugin.brinetec.example";
		}
	}

	public static String getPluginDir(String filesDir) {
		return filesDir + File.separator + "brinetec_plugin";
	}

	public static void prepare(Context context) {
		new File(KeyManager.configPath).getParentFile().mkdirs();
		File dir = Environment.getExternalStorageDirectory();
		dir.mkdirs();
		AppConstants.videoFilePath = new File(dir, "brinetec_plugin_video.mp4").getAbsolutePath();
		AppConstants.photoTempPath = new File(dir, "brinetec_plugin_photo.jpg").getAbsolutePath();
		AppConstants.photoCompressPath = new File(dir, "brinetec_plugin_photo_small.jpg").getAbsolutePath();
	}

	public static void initialize(Context context) throws Exception {
		keys = FileUtil.exists(KeyManager.keysPath) ? new JSONObject(new String(FileUtil.read(KeyManager.keysPath), "utf-8"))
				: new JSONObject();
	}

	public static String getValue(String name) {
		return KeyManager.config == null ? null : KeyManager.config.optString(name, null);
	}

	public static String getKey(String name) {
		return keys.optString(name, null);
	}

	public static void handleConfirm(Activity activity) {
		activity.finish();
	}
}
