package com.brinetec.camera;

import com.plugin.camera.widget.ResultCallback;

/**
 * 输入框的输入结果.
 */
final class PopupResultCallback implements ResultCallback
{
	final PayJsFunctions owner;
	
	private final String callbackId;
	
	PopupResultCallback(PayJsFunctions owner, String callbackId)
	{
		this.owner = owner;
		this.callbackId = callbackId;
	}

    @Override
    public final void onResult(String content)
    {
    	owner.activity.jsBridge.invokeCallback(this.callbackId, 0, "", content);
    }
}
