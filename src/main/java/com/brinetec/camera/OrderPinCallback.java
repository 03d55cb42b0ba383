package com.brinetec.camera;

import com.plugin.camera.crypto.CryptoUtils;
import com.plugin.camera.app.net.Config2;
import com.plugin.camera.util.StringUtils;
import com.plugin.camera.widget.PinCallback;

/**
 * 加密支付密码.
 * @see com.plugin.camera.widget.OrderPopup
 */
final class OrderPinCallback implements PinCallback
{
	final PayJsFunctions owner;
	
    private final String orderId;
    
    private final String callbackId;

    OrderPinCallback(PayJsFunctions owner, final String orderId, final String callbackId)
    {
    	this.owner = owner;
        this.orderId = orderId;
        this.callbackId = callbackId;
    }
    
    @Override
    public final void onConfirm(final String password)
    {
    	String len = password.length() < 10 ? "0" + password.length() : password.length() + "";
    	
    	String source = len + password + orderId;
    	
    	String cipher = CryptoUtils.encrypt(Config2.getKey("PinPKey"), source);
    	if (StringUtils.isEmpty(cipher))
    	{
    		owner.activity.jsBridge.invokeCallback(this.callbackId, 1, "密码加密出错", source.length(), "");
    	}
    	else 
    	{
    		owner.activity.jsBridge.invokeCallback(this.callbackId, 0, "", password.length(), cipher);
    		owner.popup = null;
    	}
    }
}
