/*
 * Maps a Volley error to one of several fixed Chinese messages, which are either shown as a short
 * toast or returned as a string. Both methods search the error's toString for Volley class names
 * in the same order and take the first match, so the two stay consistent only if they are edited
 * together.
 */
package com.melmevia.api;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melmevia.util.ToastUtil;

/**
 * Volley error helper.
 */
public class VolleyErrorHelper {

	private Context context;
	private VolleyError error;
	
	public VolleyErrorHelper(final Context context,final VolleyError error) {
		this.context = context;
		this.error = error;
	}

    /**
     * 显示错误提示消息
     */
    public void showToast() {

        // Throwable.toString starts with the class name, so a TimeoutError gives text that begins
        // com.android.volley.TimeoutError and reaches the timeout branch; the message part after
        // the name is searched as well.
        if (error.toString().contains("com.android.volley.NoConnectionError")) {
            ToastUtil.showToast(context,"网络连接失败！请检查您的网络！", Toast.LENGTH_SHORT);
        } else if (error.toString().contains("com.android.volley.AuthFailureError")) {
            // AuthFailureError and any unmatched error reuse the connection-failure message.
            ToastUtil.showToast(context,"网络连接失败！请检查您的网络！", Toast.LENGTH_SHORT);
        } else if (error.toString().contains("com.android.volley.NetworkError")) {
            ToastUtil.showToast(context,"服务器连接失败！程序猿正在加紧维修中！", Toast.LENGTH_SHORT);
        } else if (error.toString().contains("com.android.volley.ServerError")) {
            ToastUtil.showToast(context,"服务器连接出错！程序猿正在加紧维修中！", Toast.LENGTH_SHORT);
        } else if (error.toString().contains("com.android.volley.TimeoutError")) {
            ToastUtil.showToast(context,"请求超时！请稍后再试！", Toast.LENGTH_SHORT);
        } else if (error.toString().contains("com.android.volley.ParseError")) {
            ToastUtil.showToast(context,"数据出错！程序猿正在加紧维修中！", Toast.LENGTH_SHORT);
        } else {
            ToastUtil.showToast(context,"网络连接失败！请检查您的网络！", Toast.LENGTH_SHORT);
        }

    }

    /**
     * 获得错误消息文字
     * @return 错误消息
     */
    public String getMessage() {

        String msg ;

        // Runs the same chain as showToast but returns the text instead of showing it.
        if (error.toString().contains("com.android.volley.NoConnectionError")) {
            msg = "网络连接失败！请检查您的网络！";
        } else if (error.toString().contains("com.android.volley.AuthFailureError")) {
            msg = "网络连接失败！请检查您的网络！";
        } else if (error.toString().contains("com.android.volley.NetworkError")) {
            msg = "服务器连接失败！程序猿正在加紧维修中！";
        } else if (error.toString().contains("com.android.volley.ServerError")) {
            msg ="服务器连接出错！程序猿正在加紧维修中！";
        } else if (error.toString().contains("com.android.volley.TimeoutError")) {
            msg = "请求超时！请稍后再试！";
        } else if (error.toString().contains("com.android.volley.ParseError")) {
            msg = "数据出错！程序猿正在加紧维修中！";
        } else {
            msg = "网络连接失败！请检查您的网络！";
        }

        return msg;
    }



}
