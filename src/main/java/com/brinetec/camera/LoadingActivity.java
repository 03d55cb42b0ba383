package com.brinetec.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.plugin.sdk.camera.config.AppConstants;
import com.plugin.sdk.camera.config.Config2;
import com.plugin.sdk.camera.config.KeyManager;
import com.plugin.sdk.camera.util.FileUtil;
import com.plugin.sdk.camera.util.PermissionChecker;
import com.plugin.sdk.camera.util.ResourceUtil;
import com.plugin.sdk.camera.util.xml.XmlUtil;
import com.plugin.sdk.camera.ui.LoadingDialog;
import com.plugin.sdk.camera.net.request.PayBuilder;
import com.plugin.sdk.camera.net.request.PayRequest;
import com.plugin.sdk.camera.net.request.TokenRequest;
import com.plugin.sdk.camera.net.core.PayPipeline;
import com.plugin.sdk.camera.net.core.PayState;
import com.plugin.sdk.camera.net.api.step.ResultStep;
import com.plugin.sdk.camera.js.JsBridge;
import com.plugin.sdk.camera.js.JsCallback2;

public class LoadingActivity extends Activity {
	LinearLayout layout;
	WebView webView;
	JsBridge jsBridge;
	static PayState payRequest;
	private String orientation = "por"; // portrait, landscape
	private BroadcastReceiver smsReceiver; // 短信接收
	ContentResolver resolver;
	boolean smsEnabled; // 为true时才回调js（短信填充、back键）

	private String m_upPayReq, m_merchOrderId;
	String m_broadcast;
	private String m_env, m_dev_ip, m_dev_port;
	private JsCallback2 jsCallback;

	static void alert(LoadingActivity activity, String msg) {
		activity.showAlert(msg);
	}

	static void reportError(LoadingActivity activity, String errCode, String errMsg) {
		activity.logError(errCode, errMsg, null);
	}

	private void showAlert(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示").setMessage(msg).setPositiveButton("确定", new ConfirmDialogListener(this)).show();
	}

	/**
	 * 错误信息记录
	 */
	final void logError(String errCode, String errMsg, Throwable err) {
		if (err != null) {
			Log.e("pluginsdk", String.format("错误码:%s,错误消息:%s", errCode, errMsg), err);
		} else {
			Log.e("pluginsdk", String.format("错误码:%s,错误消息:%s", errCode, errMsg));
		}
		try {
			JSONObject errInfo = new JSONObject();
			errInfo.put("errCode", errCode);
			errInfo.put("errMsg", errMsg);
			errInfo.put("errTime", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()));
			if (err != null) {
				errInfo.put("errDetail", err.getMessage());
			}

			// 记录到config
			String strErrInfo = ResourceUtil.readPreference(getApplicationContext(), Config2.getPrefsName(), "ErrorInfo");
			// A missing preference starts a new array. Every call appends exactly one entry to the
			// stored list.
			JSONArray jsonArr = new JSONArray();
			if (strErrInfo != null) {
				jsonArr = new JSONArray(strErrInfo);
			}
			jsonArr.put(errInfo);
			ResourceUtil.writePreference(getApplicationContext(), Config2.getPrefsName(), "ErrorInfo", jsonArr.toString());
		} catch (JSONException e) {
			Log.e("pluginsdk", "记录错误信息出错！");
			showAlert("记录错误信息出错！");
		}
	}

	/**
	 * 初始化控件
	 */
	final boolean initViews() {
		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -initViews ...");
		boolean l_ret = true;
		try {
			// WebView
			Log.i("pluginsdk", "BrinetecPluginLoadingActivity -initWebView ...");

			layout = new LinearLayout(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			layout.setLayoutParams(params);
			layout.setBackgroundColor(getResources().getColor(android.R.color.white));

			webView = new WebView(this);
			// setFitsSystemWindows is only available from API 14.
			if (Build.VERSION.SDK_INT >= 14) {
				webView.setFitsSystemWindows(true);
			}
			webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			webView.setHorizontalScrollBarEnabled(false);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webView.requestFocus(View.FOCUS_DOWN);
			webView.setOnTouchListener(new TouchFocusListener(this));
			layout.addView(webView);
			setContentView(layout);

			Log.i("pluginsdk", "BrinetecPluginLoadingActivity -initWebView ok.");

			// 初始化js接口
			Log.i("pluginsdk", "BrinetecPluginLoadingActivity -initJsBridge ...");
			jsCallback = new PayJsFunctions(this, LoadingActivity.this);
			jsBridge = new JsBridge(LoadingActivity.this, webView);
			jsBridge.setCallback(jsCallback);
			Log.i("pluginsdk", "BrinetecPluginLoadingActivity -initJsBridge ok.");

			Log.i("pluginsdk", "BrinetecPluginLoadingActivity -initViews ok.");
		} catch (Exception e) {
			Log.e("pluginsdk", "BrinetecPluginLoadingActivity -initViews error.", e);
			logError("1001", "初始化界面失败！", e);
			showAlert("插件初始化失败[1001]！");
			l_ret = false;
		}

		return l_ret;
	}

	/**
	 * 检查系统error时intent参数
	 * 
	 * @param savedInstanceState
	 * @return true正常
	 */
	private boolean checkError(Bundle savedInstanceState) {
		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -checkError ...");
		if (savedInstanceState == null) {
			Log.i("pluginsdk", "BrinetecPluginLoadingActivity -checkError ok.");
			return true;
		} else {
			String inx = Config2.getValue("ClientErrOutTime");
			int intInx = 30;
			try {
				intInx = Integer.parseInt(inx);
			} catch (Exception ex) {
			}
			// Converts minutes to milliseconds. The default of 30 gives 30 * 60 * 1000 = 1,800,000
			// ms. A missing or non-numeric ClientErrOutTime keeps 30.
			int errotms = intInx * 60 * 1000; // 毫秒

			long lngNow = (new Date()).getTime();
			long lngApk = savedInstanceState.getLong("saveStateTime");
			// If saveStateTime is absent, getLong yields 0, so the elapsed time always exceeds the
			// limit and the activity finishes.
			if ((lngNow - lngApk) > errotms) {
				logError("1201", String.format("插件内存被销毁超过%d分钟！", intInx), null);
				finish();
				return false;
			}

			m_upPayReq = savedInstanceState.getString("upPayReq");
			m_merchOrderId = savedInstanceState.getString("merchOrderId");
			m_broadcast = savedInstanceState.getString("broadcast");
			m_env = savedInstanceState.getString("env");
			m_dev_ip = savedInstanceState.getString("dev_ip");
			m_dev_port = savedInstanceState.getString("dev_port");

			// Restores the key written in onSaveInstanceState, because onDestroy clears
			// KeyManager.
			KeyManager.setDesKey(savedInstanceState.getString("commDesKey"));

			LoadingDialog.show(this, "正在查单...", true);

			// 初始化环境
			getApplicationContext();
			Config2.setEnvironment(m_env, m_dev_ip, m_dev_port);

			// initApp loads the key paths and config file that the query depends on. On failure it
			// has already logged and alerted.
			if (!(initApp()))
				return false;

			PayRequest request = new PayRequest();

			request.setReqData(m_upPayReq);
			request.setOrderId(m_merchOrderId);
			request.getState().addParam(request.getToken());
			request.getState().addParam(payRequest.getToken());

			PayPipeline pipeline = new PayPipeline();
			pipeline.setListener(new PayFinishListener(this));
			pipeline.setRequest(request);
			pipeline.setStep(new ResultStep());
			pipeline.start();
		}
		// Reaching here means the restore pipeline has started. Returning false keeps onCreate
		// from also running the fresh-launch path.
		return false;
	}

	/**
	 * 初始化应用必备文件
	 */
	private boolean initApp() {
		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -initApp ...");
		try {
			File fi = getFilesDir();
			if (!fi.exists()) {
				fi.mkdirs();
			}
			String paycoPath = Config2.getPluginDir(fi.getAbsolutePath());
			String fkeys = paycoPath + File.separator + "brinetec_plugin_keys.js";
			String fkeymd5 = paycoPath + File.separator + "brinetec_plugin_key_md5";
			String fconfig = paycoPath + File.separator + "brinetec_plugin_config.js";

			KeyManager.setKeysPath(fkeys);
			KeyManager.setKeyMd5Path(fkeymd5);
			KeyManager.setConfigPath(fconfig);

			Config2.prepare(this);

			byte[] datas;
			String filePath = KeyManager.getConfigFilePath();
			// On first run a default config is written, so later launches read the same file.
			// After the Java and JSON unescaping, SmsPattern is the regex 验证码:(\d+). For
			// "验证码:123456", group 1 is "123456".
			if (!(FileUtil.exists(filePath))) {
				// 文件不存在，给出默认值
				String strDefault = "{\"ClientErrOutTime\":\"30\"," + "\"SmsNumber\":\"1250000000000000,\","
						+ "\"IsFetchSms\":\"1\"," + "\"SoundTime\":\"10\"," + "\"LbsTime\":\"3000\","
						+ "\"SmsPattern\":\"验证码:(\\\\d+)\"," + "\"PhotoSize\":\"500\"}";

				datas = strDefault.getBytes("utf-8");

				FileUtil.write(filePath, datas);
			} else {
				datas = FileUtil.read(filePath);
			}

			// The file is read back as UTF-8, matching the encoding used for the default bytes
			// above.
			JSONObject j = new JSONObject(new String(datas, "utf-8"));
			KeyManager.setConfig(j);

			Config2.initialize(this);

			Log.i("pluginsdk", "BrinetecPluginLoadingActivity -initApp ok.");
			return true;
		} catch (Exception e) {
			Log.e("pluginsdk", "BrinetecPluginLoadingActivity -initApp error.", e);
			logError("1002", "初始化参数失败！", e);
			showAlert("插件初始化失败[1002]！");
			return false;
		}

	}

	/**
	 * 设置WebView的客户端与js接口
	 */
	static void initWebSettings(LoadingActivity activity) {
		activity.webView.setWebChromeClient(new QuotaWebChromeClient(activity));
		activity.webView.setWebViewClient(new LoadingWebViewClient(activity));
		activity.webView.getSettings().setJavaScriptEnabled(true);
		// JavaScript is enabled and jsBridge is exposed to pages under the name "mybridge".
		activity.webView.addJavascriptInterface(activity.jsBridge, "mybridge");
		activity.webView.removeJavascriptInterface("searchBoxJavaBredge_");
	}

	/**
	 * 检查数据
	 */
	private boolean checkRequestString() {
		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -checkReqString ...");
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			logError("1202", "Intent.getExtras()为空！", null);
			showAlert("插件初始化失败[1202]！");
			return false;
		}

		String upPayReq = bundle.getString("upPay.Req");
		String broadcast = bundle.getString("Broadcast");
		String env = bundle.getString("Environment");

		if (upPayReq == null) {
			Log.e("pluginsdk", "checkReqString upPay.Req == null.");
			showAlert("未提交参数upPay.Req！");
			return false;
		}

		if (env == null) {
			Log.e("pluginsdk", "checkReqString Environment == null.");
			showAlert("未提交参数Environment！");
			return false;
		}
		// String.matches needs the whole value to match, so only "00", "01" or "02" pass.
		if (!(env.matches("0[012]"))) {
			Log.e("pluginsdk", "checkReqString Environment 不是 00,01,02");
			showAlert("提交参数Environment值不正确！");
			return false;
		}

		if (broadcast == null) {
			Log.e("pluginsdk", "checkReqString Broadcast == null.");
			showAlert("未提交参数Broadcast！");
			return false;
		}

		String dev_ip = null, dev_port = null;
		// "02" needs both dev_ip and dev_port. Without both it falls back to "00" and the
		// addresses stay null.
		if ("02".equals(env)) {
			if (bundle.containsKey("dev_ip") && bundle.containsKey("dev_port")) {
				dev_ip = bundle.getString("dev_ip");
				dev_port = bundle.getString("dev_port");
			} else {
				env = "00";
			}
		}

		// 初始化环境
		getApplicationContext();
		Config2.setEnvironment(env, dev_ip, dev_port);

		// The order id comes from MerchOrderId in JSON or merchantOrderId in XML. Parse errors are
		// ignored and leave m_merchOrderId unchanged, which is null on a first launch.
		if (upPayReq.trim().startsWith("{")) {
			try {
				JSONObject j = new JSONObject(upPayReq);
				m_merchOrderId = j.getString("MerchOrderId");
			} catch (Exception ex) {
			}
		} else if (upPayReq.trim().startsWith("<")) {
			try {
				m_merchOrderId = XmlUtil.getNodeValue(XmlUtil.parse(upPayReq), "merchantOrderId");
			} catch (Exception ex) {
			}

		}

		m_upPayReq = upPayReq;
		m_broadcast = broadcast;
		m_env = env;
		m_dev_ip = dev_ip;
		m_dev_port = dev_port;
		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -checkReqString ok.");
		return true;
	}

	/**
	 * 启动支付
	 */
	final void startPayment() {
		PayBuilder builder = new PayBuilder();

		builder.setReqData(m_upPayReq);
		builder.setOrderId(m_merchOrderId);
		builder.setActivity(LoadingActivity.this);
		// The parameter order is user agent, then token. webView must already exist here, so
		// initViews has to run before this.
		builder.getState().addParam(webView.getSettings().getUserAgentString());
		builder.getState().addParam(builder.getToken());
		// The built state is kept so sendTokenRequest and the restore path can read its token.
		payRequest = builder.getState();

		PayPipeline pipeline = new PayPipeline();
		pipeline.setListener(new ReloadListener(this));
		pipeline.setRequest(builder);
		pipeline.setStep(new ResultStep());
		pipeline.start();
	}

	/**
	 * 从短信内容中取出验证码并回填到页面
	 */
	static void fillSmsCode(LoadingActivity activity, String sms) {
		// Codes reach the page only after enableSms has set smsEnabled.
		if (activity.smsEnabled) {
			String smsPattern = Config2.getValue("SmsPattern");
			if (smsPattern != null) {
				Matcher matcher = Pattern.compile(smsPattern).matcher(sms);
				try {
					if (matcher.find()) {
						// Only capture group 1 is sent. A configured pattern without a group
						// throws here and is logged.
						String code = matcher.group(1);
						activity.jsBridge.invoke("receiveSMS", code, null);
					}
				} catch (Exception e) {
					Log.e("pluginsdk", "填充短信失败!");
				}
			}
		}
	}

	static void enableSms(LoadingActivity activity) {
		activity.smsEnabled = true;
	}

	static void reload(LoadingActivity activity) {
		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -reload ...");
		activity.startPayment();
		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -reload ok.");
	}

	static void sendTokenRequest(LoadingActivity activity) {
		TokenRequest request = new TokenRequest();
		request.getState().addParam(activity.payRequest.getToken());
		PayPipeline pipeline = new PayPipeline();
		pipeline.setRequest(request);
		pipeline.setListener(request);
		pipeline.setStep(new ResultStep());
		pipeline.start();
	}

	String photoPath;
	String videoPath;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -onActivityResult ...");
		// Request code 0 is the photo and 1 is the video. For photos every non-OK result,
		// including cancel, is reported as a failure. A cancelled video sends nothing.
		if (requestCode == 0) {
			// 拍照
			if (resultCode == RESULT_OK) {
				new PhotoCompressTask(LoadingActivity.this).execute();
			} else {
				// 拍照错误
				jsBridge.sendResult(photoPath, 1, "拍照失败", "", "");
			}
		}
		if (requestCode == 1) {
			// 录像
			if (resultCode == RESULT_OK) {
				// 录像成功
				jsBridge.sendResult(videoPath, 0, "录像成功", AppConstants.videoFilePath);
			} else if (resultCode == RESULT_CANCELED) {
				// 用户取消
			} else {
				// 录像错误
				jsBridge.sendResult(videoPath, 1, "录像失败", "");
			}
		}
		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -onActivityResult ok.");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -onCreate ...");
		super.onCreate(savedInstanceState);

		// Any value other than "land", including a missing extra, locks portrait.
		orientation = getIntent().getStringExtra("orientation_mode");
		if ("land".equals(orientation)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// This must come before setContentView, which initViews calls later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// checkError returns true only when there is no saved state. On restore it either finishes
		// the activity or starts a result query itself, so onCreate stops here in both restore
		// cases.
		if (!(checkError(savedInstanceState)))
			return;

		boolean okReq = checkRequestString();
		if (!okReq)
			return;

		// The order is: validate the extras, initApp loads config and keys, then views are built,
		// then payment starts. Each step returns early on failure.
		LoadingDialog.show(this, "正在初始化...", true);
		if (!(initApp()))
			return;
		boolean okInit = initViews();
		if (!okInit)
			return;

		startPayment();

		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -onCreate ok.");
	}

	@Override
	protected void onDestroy() {
		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -onDestroy ...");
		super.onDestroy();

		LoadingDialog.dismiss();
		// 销毁短信接收
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
		// 销毁彩信接收
		if (resolver != null) {
			resolver.unregisterContentObserver(mmsObserver);
		}

		// This clears the key state. A restored instance gets the DES key back from the saved
		// bundle.
		KeyManager.clear();

		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -onDestroy ok.");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to js only after enableSms. If the js callback throws, the error is
		// logged and the default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && jsBridge != null && smsEnabled) {
			try {
				jsCallback.onBackKey();
				return true;
			} catch (Exception e) {
				logError("1101", "back键回调js错误！", e);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -onResume ...");
		super.onResume();

		// The receivers are registered only when IsFetchSms is exactly "1", and each one only if
		// its own permission check passes.
		boolean fetchSms = "1".equals(Config2.getValue("IsFetchSms"));
		if (fetchSms) {
			// 注册短信接收
			if (PermissionChecker.canReceiveSms(this)) {
				IntentFilter filter = new IntentFilter();
				smsReceiver = new SmsReceiver(this);
				filter.addAction("android.provider.Telephony.SMS_RECEIVED");
				filter.addAction("android.provider.Telephony.SMS_DELIVER");
				// Priority 1000 places this receiver ahead of lower-priority receivers of the
				// ordered SMS broadcast.
				filter.setPriority(1000);
				registerReceiver(smsReceiver, filter);
			}
			// 注册彩信接收
			if (PermissionChecker.canObserveSms(this)) {
				resolver = getContentResolver();
				resolver.registerContentObserver(Uri.parse("content://mms-sms/"), true, mmsObserver);
			}
		}
		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -onResume ok.");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -onSaveInstanceState ...");
		super.onSaveInstanceState(outState);
		// checkError reads this timestamp to reject restores that are too old.
		long tm = (new Date()).getTime();
		outState.putLong("saveStateTime", tm);

		outState.putString("commDesKey", KeyManager.getDesKey());
		outState.putString("merchOrderId", m_merchOrderId);
		outState.putString("upPayReq", m_upPayReq);
		outState.putString("broadcast", m_broadcast);
		outState.putString("env", m_env);
		outState.putString("dev_ip", m_dev_ip);
		outState.putString("dev_port", m_dev_port);
		Log.i("pluginsdk", "BrinetecPluginLoadingActivity -onSaveInstanceState ok.");
	}

	/**
	 * 彩信数据接收监听
	 */
	private ContentObserver mmsObserver = new SmsObserver(this, new Handler());
}
