package com.brinetec.camera;

import org.json.JSONException;
import org.json.JSONObject;

import com.plugin.camera.http.handler.PayStepListener;

/**
 * 
 *上传文件回调事件.
 */
final class UploadResultListener implements PayStepListener
{
	final PayJsFunctions owner;
	
	private final String callbackId;
	
	UploadResultListener(PayJsFunctions owner, String callbackId)
	{
		this.owner = owner;
		this.callbackId = callbackId;
	}
         
    @Override
    public final void onError(Exception exception)
    {
    	owner.activity.logError("3012", "上传文件通讯失败！", exception);
        owner.activity.jsBridge.invokeCallback(this.callbackId, 1, "上传文件失败！", "");
    }
	
    @Override
    public final void onSuccess(String content)
    {
        try
        {
        	JSONObject json = new JSONObject(content);
            String errCode = json.getString("errCode");
            String errMsg = json.getString("errMsg");
            String fileId = json.getString("fileName");
            owner.activity.jsBridge.invokeCallback(this.callbackId, errCode, errMsg, fileId);
        }
        catch(JSONException exception)
        {
        	owner.activity.logError("3011", "上传文件解析通讯响应失败[" + content + "]！", exception);
            owner.activity.jsBridge.invokeCallback(this.callbackId, 1, "上传文件失败！", "");
        }
    }
}
