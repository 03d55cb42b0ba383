// Stands in for the card-pay plugin's JS function set: the functions its pay page calls through JsBridge, which the
// plugin implements, and the result and message helpers they share.
package com.plugin.sdk.camera.js;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsCallback2 {
	protected final Context context;

	public JsCallback2(Context context) {
		this.context = context;
	}

	public abstract String sendResult(String upPayRsp) throws JSONException;

	public abstract void showInput(JSONObject json, String callBack) throws JSONException;

	public abstract void showPassword(JSONObject json, String callBack) throws JSONException;

	public abstract void showCardPassword(JSONObject json, String callBack) throws JSONException;

	public abstract void uploadFile(JSONObject json, String callBack) throws JSONException;

	public abstract void takePhoto(JSONObject json, String callBack) throws JSONException;

	public abstract void recordAudio(JSONObject json, String callBack) throws JSONException;

	public abstract void recordVideo(JSONObject json, String callBack) throws JSONException;

	public abstract String goBack() throws JSONException;

	public abstract String rePay() throws JSONException;

	public void onBackKey() throws JSONException {
		goBack();
	}

	public JSONObject buildResult(int errCode, String errMsg) throws JSONException {
		return new JSONObject().put("errCode", errCode).put("errMsg", errMsg);
	}

	public void showMessage(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
