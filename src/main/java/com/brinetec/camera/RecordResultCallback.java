package com.brinetec.camera;

import com.plugin.camera.widget.RecordCallback;

final class RecordResultCallback implements RecordCallback
{
	final PayJsFunctions owner;
	
	private final String callbackId;
	
	RecordResultCallback(PayJsFunctions owner, String callbackId)
	{
		this.owner = owner;
		this.callbackId = callbackId;
	}
    
    @Override
    public final void onResult(String content)
    {
    	owner.activity.jsBridge.invokeCallback(this.callbackId, 0, "录音成功", content);
    }
}
