/*
 * Sends payment API requests off the main thread and delivers the parsed result to a JsonCallback.
 * Each send method wraps its request in a NetRequest and starts a new ConnectTask: onPreExecute
 * checks connectivity, doInBackground posts the serialized body through doPost and parses the
 * reply, and onPostExecute calls onSuccess or onError. All requests share the static domainIndex
 * that selects the server and the singleton's parser field.
 */
package com.fentenix.net;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.fentenix.DeviceInfoHelper;
import com.fentenix.pay.crypto.KeyConfig;
import com.fentenix.core.net.api.ApiRequest;
import com.fentenix.core.net.api.ResponseParser;
import com.fentenix.core.net.bean.request.DpayRequest;
import com.fentenix.core.net.bean.request.OneClickRequest;
import com.fentenix.core.net.bean.request.OrderRequest;
import com.fentenix.core.net.bean.request.QueryRequest;
import com.fentenix.http.HttpConnection;
import com.fentenix.http.JsonCallback;
import com.fentenix.util.AppConfig;
import com.fentenix.util.DebugConfig;
import com.fentenix.util.Logger;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * net connector .
 */
public class NetConnector {
	private static final String TAG = NetConnector.class.getSimpleName();
	public final static String PROTOCOL_HTTP = "http://";
	/**
	 * doRequest fills responseJson on success or errorJson on failure, and onPostExecute reads
	 * them to choose the callback.
	 */
	static class NetRequest {
		public String path;
		public ApiRequest body;
    public JSONObject responseJson;
    public JSONObject errorJson;
		public JsonCallback listener;
		public int retryCount;
		public NetRequest(String path, ApiRequest body, JsonCallback listener) {
			this.retryCount = 0;
			this.path = path;
			this.body = body;
			this.listener = listener;
		}
	}

  /**
   * 网络连接异常
   */
  public static final int ERROR_CODE = -1;

	private static NetConnector INSTANCE = new NetConnector();
	
	/**
	 * Replaced before every parse with a plain or signed parser, depending on
	 * DebugConfig.ON_DEBUG.
	 */
	private ResponseParser parser = null;

	private NetConnector() {
	}

	public static synchronized NetConnector getInstance() {
		return INSTANCE;
	}

  public void sendDpayRequest(DpayRequest request, JsonCallback listener){
    NetRequest netRequest = new NetRequest("/c/dpay", request, listener);
    ConnectTask task = new ConnectTask(netRequest);
    task.execute();
  }

	public void sendPayRequest(OrderRequest request, JsonCallback listener) {
		NetRequest netRequest = new NetRequest("/c/pay", request, listener);
		ConnectTask task = new ConnectTask(netRequest);
		task.execute();
	}

  public void sendQrRequest(QueryRequest request, JsonCallback listener){
    NetRequest netRequest = new NetRequest("/c/qr", request, listener);
    ConnectTask task = new ConnectTask(netRequest);
    task.execute();
  }

	// 发一键支付请求
	public void sendOneClickRequest(OneClickRequest request,
			JsonCallback listener) {
		// A marker, not a URL path: doPost matches it ignoring case and posts to the fixed
		// one-click address.
		NetRequest netRequest = new NetRequest("oneclickpay", request, listener);
		ConnectTask task = new ConnectTask(netRequest);
		task.execute();
	}

  /**
   * 0 is the primary domain, 1 the backup domain and 2 the backup IP. It is static and only ever
   * incremented, so once a host fails to resolve, later requests start from the next one.
   */
  private static int domainIndex = 0;
  /**
   * 创建链接
   * @param conn     HTTP链接
   * @param path     聚合服务请求路径
   * @param req      Json请求对象
   * @param headers  HTTP Headers
   * @return 响应内容
   * @throws IOException
   */
  private String doPost(HttpConnection conn, String path, String req, Hashtable headers)throws IOException {
    String response = null;
    if (path.equalsIgnoreCase("oneclickpay")) { // 一键支付
      try {
        String addr = "http://onepay.payservice.example:3100/abs";
        Logger.info("一键支付请求链接: " + addr);
        response = conn.post(addr, req, headers, domainIndex);
      } catch (Exception e) {
        Logger.info("一键支付请求报错: " + e.toString());
        // Any one-click failure gives null, which doRequest turns into the connect error.
        response = null;
      }
    } else { // 聚合支付
      String thePath;
      switch (domainIndex) { // 按域名序号选择请求地址
        case 0:// 主域名
          thePath = "http://pay.payservice.example:9991" + path;
          break;
        case 1:// 备用域名
          thePath = "http://pay-backup.mirror.example:9991" + path;
          break;
        case 2:// 备用IP
          thePath = "http://203.0.113.10:9991" + path;
          break;
        default:
          thePath = "http://pay.payservice.example:9991" + path;
          break;
      }
      Logger.info("聚合请求链接: " + thePath);
      try {
        response = conn.post(thePath, req, headers, domainIndex);
      } catch (UnknownHostException e) {
        // Example: 0 fails, becomes 1 and recurses; 1 fails, becomes 2 and recurses; 2 fails,
        // becomes 3 and the error JSON is returned. Later calls then use the default primary URL,
        // and one more failure makes it 4 and returns at once.
        domainIndex++;
        if (domainIndex > 2) {
          Logger.info("~~~备用域名+备用IP都已经使用过仍然无法使用~~~~~");
          return networkErrorJson().toString();
        } else {
          return doPost(conn, path, req, headers);
        }
      } catch (Exception e) {
        Logger.error("HttpConnection.doPost() Exception " + e.getMessage());
        e.printStackTrace();
        // It has no data field, so doRequest stores it as errorJson; the host index stays the
        // same.
        response = networkErrorJson().toString();
      }
    }
    return response;
  }

  private static JSONObject networkErrorJson() {
    JSONObject data = null;
    try {
      data = new JSONObject();
      data.put("RetCode", ERROR_CODE);
      data.put("ErrMsg", "网络连接失败，请检查网络");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return data;
  }

	/**
	 * 连接服务器
	 */
	class ConnectTask extends AsyncTask<Void, Integer, Void> {
		private NetRequest request;
		private boolean connected = false;

		public ConnectTask(NetRequest r) {
			this.request = r;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Read on the main thread before doInBackground runs; when false, no request is sent
			// and the connect error is reported.
			connected = AppConfig.isNetworkAvailable(DeviceInfoHelper.getInstance().getContext());
		}

		@Override
		protected Void doInBackground(Void... p) {
			return doRequest();
		}

		private Void doRequest() {
			if (connected) {
				boolean retry;
				// Extra attempts allowed when the parser returns null, as SignedResponseParser
				// does after storing a new public key; with mode 1 the request is sent at most
				// twice.
				int errorRetry = KeyConfig.getInstance().getMode();
				do {
					retry = false;
					try {
						HttpConnection conn = new HttpConnection();
            String reqdata = request.body.toRequestString();
						String resp = doPost(conn, request.path, reqdata, null);
						if (!TextUtils.isEmpty(resp)) {
							Logger.info("doInBackground()有响应数据,http resp=" + resp);
							JSONObject json = new JSONObject(resp);
							if (json.has("data")) { // 正确响应
								// A non-String data value throws ClassCastException, which ends in
								// the connect error without a retry.
								String data = (String) json.get("data");
								if (DebugConfig.ON_DEBUG) {
									parser = new PlainResponseParser();
								} else {
									parser = new SignedResponseParser();
								}
								request.responseJson = parser.parse(data);
								// When the retries run out, the result stays null and
								// onPostExecute reports the connect error.
								if (request.responseJson == null && errorRetry > 0) {
									errorRetry--;
									retry = true;
								}
              } else if (json.has("RetCode")) { // 仅错误码，无数据
                Logger.info("resp:src"+ json.toString());
                request.errorJson = json;
              }
						} else {
              Logger.error("doInBackground() --- no response!!");
              request.responseJson = null;
              request.errorJson = connectErrorJson();
						}
					} catch (Exception e) {
						request.responseJson = null;
            request.errorJson = connectErrorJson();
					}
				} while (retry);
			} else {
				Logger.debug("--未联网--");
				request.responseJson = null;
        request.errorJson = connectErrorJson();
			}
			return null;
		}

		private JSONObject connectErrorJson() {
			JSONObject data = null;
			try {
				data = new JSONObject();
				data.put("RetCode", ERROR_CODE);
				data.put("ErrMsg", "网络连接失败，请检查网络！");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return data;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Logger.info("netConnect = " + connected);
			// If onSuccess throws, the listener then also gets onError with the connect error;
			// exceptions from onError are not caught.
			if (request != null && request.listener != null) {
				if (request.responseJson != null) {
          try {
            request.listener.onSuccess(request.responseJson);
            return;
          } catch (Exception e) {
            e.printStackTrace();
          }
				} else if (request.errorJson != null) {
          request.listener.onError(request.errorJson);
          return;
        }
				request.responseJson = null;
        request.listener.onError(connectErrorJson());
			}
		}

	}

}
