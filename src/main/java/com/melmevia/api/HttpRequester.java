/*
 * Sends string GET requests, form POST requests and uploads through the Volley queue that
 * RequestManager holds, optionally behind a loading dialog. Each call copies its arguments into
 * package-visible fields. The listeners built for the request keep a reference to this requester
 * and read those fields and loadingDialog when Volley delivers the result, so a second call on the
 * same instance before then changes what they see. Every request is tagged with its context and
 * gets a single 30-second attempt.
 */
package com.melmevia.api;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.melmevia.util.LoadingDialog;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.Utf8StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求器
 */
public class HttpRequester {

    /**
     * With 0 retries in the policies below, a request that gets no answer within these 30 000 ms
     * fails after one attempt.
     */
    private static int timeoutMs = 30 * 1000;
    Context context;
    Map<String, String> params;
    StringResponseListener callback;
    String url;
    private boolean showLoading;
    boolean showErrorToast;
    /**
     * Created only when showLoading is true; a listener dismisses it and sets it back to null.
     */
    LoadingDialog loadingDialog;

    /**
     * POST请求
     *
     * @param context 上下文对象
     * @param url 请求地址
     * @param params POST请求的参数键值对
     * @param callback 请求回调
     * @param showLoading 是否显示加载动画
     * @param loadingMsg 加载动画消息
     * @param showErrorToast 是否显示错误消息Toast如果不显示就自己处理错误消息
     */
    public void post(Context context, String url, Map<String, String> params, StringResponseListener callback,
                     boolean showLoading, String loadingMsg, boolean showErrorToast) {

        this.context = context;
        this.url = url;
        this.params = params;
        this.callback = callback;
        this.showLoading = showLoading;
        this.showErrorToast = showErrorToast;

        if (showLoading) {
            loadingDialog = LoadingDialog.createLoadingDialog(context, false);
            loadingDialog.setMessage(loadingMsg);

            if (loadingDialog != null) {
                try {
                    // A failure in show() is swallowed, so the request is still queued without a
                    // visible dialog.
                    loadingDialog.show();
                } catch (Exception e) {
                }
            }
        }

        //发送POST请求
        StringRequest postRequest = new ParamsStringRequest(this, Request.Method.POST, url,
                new PostSuccessListener(this),
                new PostErrorListener(this)
        );

        postRequest.setShouldCache(true);
        // The arguments are initial timeout, retry count and backoff multiplier; with 0 retries
        // the multiplier has no effect.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The queue is shared app-wide, so requests are tagged with their context.
        postRequest.setTag(context);
        // getInstance keeps the first context it was given, and BaseApplication creates it with
        // the application context, so an activity passed here is not stored.
        RequestManager.getInstance(context).getRequestQueue().add(postRequest);

    }

    /**
     * GET请求
     *
     * @param context 上下文对象
     * @param url 请求地址
     * @param callback 请求回调
     * @param showLoading 是否显示加载动画
     * @param loadingMsg 加载动画消息
     * @param showErrorToast 是否显示错误消息Toast如果不显示就自己处理错误消息
     */
    public void get(Context context, String url, StringResponseListener callback,
                    boolean showLoading, String loadingMsg, boolean showErrorToast) {

        this.context = context;
        this.url = url;
        this.callback = callback;
        this.showLoading = showLoading;
        this.showErrorToast = showErrorToast;

        if (showLoading) {
            loadingDialog = LoadingDialog.createLoadingDialog(context, false);
            loadingDialog.setMessage(loadingMsg);

            if (loadingDialog != null) {
                try {
                    loadingDialog.show();
                } catch (Exception e) {
                }
            }
        }

        //发送GET请求
        StringRequest getRequest = new Utf8StringRequest(Request.Method.GET, url,
                new GetSuccessListener(this),
                new GetErrorListener(this)
        );
        // Tagged the same way as post, so cancel(context) also drops pending GETs.
        getRequest.setTag(context);
        getRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestManager.getInstance(context).getRequestQueue().add(getRequest);
    }

    /**
     * 取消上下文请求
     */
    public void cancel(Context context) {
        // Volley's cancelAll matches the tag that each request got from setTag(context); a
        // cancelled request delivers neither a response nor an error, so its listeners do not run.
        RequestManager.getInstance(context).getRequestQueue().cancelAll(context);
    }

    /**
     * 网络请求信息的记录钩子，当前不做任何记录
     */
    public void logRequest(Context context, String url, String method, Map<String, String> params, String response) {
    }

    /**
     * 提交上传数据任务
     */
    public void upload(Context context, String url, ArrayList<? extends com.a.a.a.a_2> files, HashMap<String, String> params, StringResponseListener callback, boolean showLoading, String loadingMsg, boolean showErrorToast) {

        // Works like post, except that files and params are passed to com.a.a.c_2.a rather than
        // stored in this.params, and response caching is off.
        this.context = context;
        this.url = url;
        this.callback = callback;
        this.showLoading = showLoading;
        this.showErrorToast = showErrorToast;

        if (showLoading) {
            loadingDialog = LoadingDialog.createLoadingDialog(context, false);
            loadingDialog.setMessage(loadingMsg);

            if (loadingDialog != null) {
                try {
                    loadingDialog.show();
                } catch (Exception e) {
                }
            }
        }

        //发送POST请求
        com.a.a.a_2 postRequest = com.a.a.c_2.a(url, files, params, new UploadListener(this));

        postRequest.setShouldCache(false);
        postRequest.setTag(context);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestManager.getInstance(context).getRequestQueue().add(postRequest);

    }

}
