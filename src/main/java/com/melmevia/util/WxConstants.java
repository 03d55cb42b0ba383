/*
 * Holds a fixed app id, two integer settings, and three string keys grouped under ShowMsgKeys for
 * title, message and thumbnail data.
 */
package com.melmevia.util;

public class WxConstants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    
    public static final int SHARE_SCENE = 3;
    
    public static final int SHARE_MEDIA_TYPE = 3;
    
    public static class ShowMsgKeys{
    	public static final String TITLE_KEY = "showmsg_title";
    	public static final String MESSAGE_KEY = "showmsg_message";
    	public static final String THUMB_DATA_KEY = "showmsg_thumb_data";
    }

}
