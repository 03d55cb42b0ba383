package com.brinetec.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.PopupWindow;

import com.plugin.camera.app.net.AppConstants;
import com.plugin.camera.util.PermissionChecker;
import com.plugin.camera.widget.ConfirmPopup;
import com.plugin.camera.widget.InputPopup;
import com.plugin.camera.widget.OrderPopup;
import com.plugin.camera.widget.RecordPopup;
import com.plugin.camera.http.request.UploadRequest;
import com.plugin.camera.http.task.PayPipeline;
import com.plugin.camera.http.handler.parser.ResultStep;
import com.plugin.camera.js.JsCallback2;

import java.io.File;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定义Js函数.
 */
final class PayJsFunctions extends JsCallback2
{
	final LoadingActivity activity;

	public PayJsFunctions(LoadingActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	PopupWindow popup;

	@Override
	public String sendResult(String upPayRsp) throws JSONException
	{
		try
		{
			LoadingActivity.sendTokenRequest(activity);
		}
		catch (Exception exception)
		{
			Log.e("acme", "退出服务器会话错误！", exception);
		}
		
		Intent intent = new Intent();
		intent.putExtra("upPay.Rsp", upPayRsp);
		intent.setAction(activity.m_broadcast);
		intent.addCategory("android.intent.category.DEFAULT");
		this.context.sendBroadcast(intent);
		
		JSONObject rsp = buildResult(0, "通知完毕！");
		String data = rsp.toString();
		return data;
	}
	
	/**
	 * 输入框.
	 */
	@Override
	public void showInput(JSONObject json, String callBack) throws JSONException 
	{
		int minLen = json.getInt("minlen");
		int maxLen = json.getInt("maxlen");
		String title = json.getString("title");
		boolean canNull = json.getBoolean("xEnabled");
		boolean num = json.getBoolean("formatFlag");
		String defaultValue = json.getString("defaultVal");

		int orientation = activity.getResources().getConfiguration().orientation;
		this.popup = InputPopup.show(this.context, this.activity.layout, title, minLen, maxLen, defaultValue, !canNull, num, orientation, new PopupResultCallback(this, callBack));
	}

	@Override
	public void showPassword(JSONObject json, String callBack) throws JSONException 
	{
		int minLen = json.getInt("minlen");
		int maxLen = json.getInt("maxlen");
		int orientation = activity.getResources().getConfiguration().orientation;
		String orderId = json.getString("orderId");
		this.popup = OrderPopup.show(this.context, this.activity.layout, minLen,
				maxLen, orientation, new OrderPinCallback(this, orderId, callBack));
	}
	
	/**
	 * (数字)密码输入框.
	 */
	@Override
	public void showCardPassword(JSONObject json, String callBack) throws JSONException 
	{
		int minLen = json.getInt("minlen");
		int maxLen = json.getInt("maxlen");

		int orientation = activity.getResources().getConfiguration().orientation;
		
		String orderId = json.getString("orderId");

		this.popup = ConfirmPopup.show(this.activity, this.activity.layout, minLen, maxLen, orientation, new PinEncryptCallback(this, orderId, callBack));
	}

	//文件上传.
	@Override
	public void uploadFile(JSONObject json, String callBack) throws JSONException 
	{
		String fileName = json.getString("fileName");
		String url = json.getString("url");
		
		json.remove("url");
		json.remove("fileName");
		
		UploadRequest request = new UploadRequest(url);
		request.getHttpContext().setSession(activity.payRequest.getSession());
		
		request.addFile(fileName, new File(fileName));
        
        Iterator iter = json.keys();
        while(iter.hasNext())
        {
        	String key = (String) iter.next();
        	String value = json.getString(key);
        	request.addParam(key, value);
        }
        
        PayPipeline pipeline = new PayPipeline();
        pipeline.setRequest(request);
        pipeline.addStep(new ResultStep());
        pipeline.setListener(new UploadResultListener(this, callBack));
        pipeline.start();
	}

	@Override
	public void takePhoto(JSONObject json, String callBack) 
	{
		if(!PermissionChecker.hasSdCard())
		{
			this.activity.jsBridge.invokeCallback(callBack, 1, "手机未使用SD卡，请插入后再试！", "", "");
			return;
		}
		try
		{
			activity.photoPath = callBack;
			int v = Integer.valueOf(Build.VERSION.SDK);
			if (v > 11)
			{
				if ( v != 15 || !"HTC S710d".equals(Build.MODEL) ) 
				{
					Intent intent = new Intent(activity, PhotoActivity.class);
					activity.startActivityForResult(intent, 0);
				} 
				else //启用原有拍照功能
				{
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
					Uri u = Uri.fromFile(new File(AppConstants.photoTempPath));
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
					activity.startActivityForResult(intent, 0);
				}
			}
			else
			{
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
				Uri u = Uri.fromFile(new File(AppConstants.photoTempPath));
				intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
				activity.startActivityForResult(intent, 0);
			}
		}
		catch (Exception exception)
		{
			Log.e("acme", "无法开启相机！", exception);
			this.activity.jsBridge.invokeCallback(this.activity.photoPath, 1, "无法开启相机！", "", "");
		}
	}

	@Override
	public void recordAudio(JSONObject json, String callBack) throws JSONException 
	{
		int recordTime = json.getInt("recordTime");
		this.popup = RecordPopup.show(this.context, this.activity.layout, recordTime, new RecordResultCallback(this, callBack));
	}


	@Override
	public void recordVideo(JSONObject json, String callBack) throws JSONException 
	{
		if(!PermissionChecker.hasSdCard())
		{
			showMessage("手机未使用SD卡，请插入后再试！");
			this.activity.jsBridge.invokeCallback(callBack, 1, "手机未使用SD卡，请插入后再试！", "", "");
			return;
		}
		
		int vedioTime = json.getInt("vedioTime");
		try
		{
			activity.videoPath = callBack;
			Intent intent = new Intent(this.activity, VideoActivity.class);
			intent.putExtra("vedioTime", vedioTime);
			this.activity.startActivityForResult(intent, 1);
		}
		catch (Exception exception)
		{
			Log.e("acme", "AcmePluginLoadingActivity AcmeJsFunction startVedio error.", exception);
			this.activity.jsBridge.invokeCallback(callBack, 1, "无法开启相机！", "", "");
		}
	}

	@Override
	public String goBack() throws JSONException 
	{
		String result;
		if ((this.popup != null) && (this.popup.isShowing()))
		{
			this.popup.dismiss();
			this.popup = null;
			JSONObject response = buildResult(1,"退出PopupWindow!");
			result = response.toString();
		}
		else
		{
			this.activity.jsBridge.callFunction("pageBack", "", null);
			result = buildResult(0, "").toString();
		}
		return result;
	}

	@Override
	public String rePay() throws JSONException 
	{
		String result;
		try
		{
			LoadingActivity.reload(activity);
			JSONObject response = buildResult(0, "");
			result = response.toString();
		}
		catch (Exception exception)
		{
			Log.e("acme", "repay错误！", exception);
			result = buildResult(1, "重新支付错误！").toString();
		}
		return result;
	}
}
