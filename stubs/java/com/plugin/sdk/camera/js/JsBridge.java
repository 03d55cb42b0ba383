// Stands in for the card-pay plugin's JS bridge: the pay page calls mybridge.call(function, JSON parameters, callback
// name), which runs that function of its JsCallback2; results go back to the page as calls of its JS functions.
package com.plugin.sdk.camera.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsBridge {
	private final Activity activity;
	private final WebView webView;
	private JsCallback2 callback;

	public JsBridge(Activity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	public void setCallback(JsCallback2 callback) {
		this.callback = callback;
	}

	@JavascriptInterface
	public String call(final String function, final String params, final String callBack) throws Exception {
		if ("sendResult".equals(function)) {
			return callback.sendResult(params);
		} else if ("goBack".equals(function)) {
			return callback.goBack();
		} else if ("rePay".equals(function)) {
			return callback.rePay();
		}
		final JSONObject json = new JSONObject(params);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JsCallback2.class.getMethod(function, JSONObject.class, String.class).invoke(callback, json, callBack);
				} catch (Exception e) {
					invokeCallback(callBack, 1, String.valueOf(e.getCause() != null ? e.getCause() : e));
				}
			}
		});
		return "";
	}

	public void invoke(String function, String arg, ValueCallback<String> resultCallback) {
		run(function, resultCallback, arg);
	}

	public void callFunction(String function, String arg, ValueCallback<String> resultCallback) {
		run(function, resultCallback, arg);
	}

	public void invokeCallback(String callBack, Object code, String msg, Object... data) {
		List<Object> args = new ArrayList<Object>(Arrays.asList(code, msg));
		args.addAll(Arrays.asList(data));
		run(callBack, null, args.toArray());
	}

	public void sendResult(String callBack, Object code, String msg, Object... data) {
		invokeCallback(callBack, code, msg, data);
	}

	private void run(String function, final ValueCallback<String> resultCallback, Object... args) {
		String list = new JSONArray(Arrays.asList(args)).toString();
		final String js = function + "(" + list.substring(1, list.length() - 1) + ")";
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				webView.evaluateJavascript(js, resultCallback);
			}
		});
	}
}
