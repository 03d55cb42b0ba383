package com.brinetec.camera;

import com.plugin.camera.crypto.CryptoUtils;
import com.plugin.camera.app.net.Config2;
import com.plugin.camera.util.StringUtils;
import com.plugin.camera.widget.CardPinCallback;

/**
 * @see com.plugin.camera.widget.ConfirmPopup
 */
final class PinEncryptCallback implements CardPinCallback
{
	final PayJsFunctions owner;
	
	private final String orderId;
	
	private final String callbackId;

    PinEncryptCallback(PayJsFunctions owner, String orderId, final String callbackId)
    {
    	this.owner = owner;
    	this.orderId = orderId;
        this.callbackId = callbackId;
    }
    
    /**
     * @param cardPassword 密码
     * @param cvv cvv2（信用卡CVV）
     * @param date 有效期
     */
    @Override
    public final void onConfirm(final String cardPassword, final String cvv, final String date)
    {
    	String inn = cvv + cardPassword + date;
        
    	String len = inn.length() < 10 ? "0" + inn.length() : inn.length() + "";
    	
    	String source = len + inn + this.orderId;
    	
    	String cipher = CryptoUtils.encrypt(Config2.getKey("PinPKey"), source);
    	
    	if(StringUtils.isEmpty(cipher))
    	{
    		owner.activity.jsBridge.invokeCallback(this.callbackId, 1, "密码加密出错", inn.length(), "");
    	}
    	else
    	{
    		owner.activity.jsBridge.invokeCallback(this.callbackId, 0, "", date.length(), cipher);
    		owner.popup = null;
    	}
    }
}
