/*
 * Reports one HTTP exchange to a remote log endpoint. send packs the client id, method, URL,
 * parameters, timestamp and response body into a form map, then runs an HttpRequestTask that
 * targets logUrl.
 */
package app.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求日志记录器
 */

public class HttpLogger
{
    /** 日志记录服务器地址 */
    private static String logUrl = "http://203.0.113.104:8111/http_log/log";

    private static String clientId = "141";

    static LogListener logListener = new NoOpLogListener();

    public static void send(Context context, String requestUrl, String method, Map<String, String> params, String responseBody)
    {

        HashMap<String, String> requestParams = new HashMap<String, String>();

        // A null parameter map is swapped for an empty one, so the params entry becomes the JSON
        // text {}.
        if (params == null)
        {
            params = new HashMap<String, String>();
        }
        JSONObject json = new JSONObject(params);
        requestParams.put("client", clientId);
        requestParams.put("method", method);
        requestParams.put("url", requestUrl);
        requestParams.put("params", json.toString());
        // Milliseconds since the epoch, sent as a decimal string.
        requestParams.put("timeStamp", System.currentTimeMillis() + "");
        requestParams.put("responseBody", responseBody);
        HttpRequestTask logCallback = new HttpRequestTask(context, requestParams, logListener, false, null);
        logCallback.execute(logUrl);
    }
}
