/*
 * Holds five strings describing one payment channel, namely its code, name, value, icon and
 * description, through plain getters and setters, each null until set. Unlike the order beans
 * beside it, it does not implement Serializable.
 */
package com.fentenix.pay.model;

public class PayMethodInfo  {
	
	private String channelCode;
	private String channelName;
	private String channelValue;
	private String channelIcon;
	private String channelDesc;
	
	public String getChannelCode() {
		return channelCode;
	}
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
	public String getChannelValue() {
		return channelValue;
	}
	public void setChannelValue(String channelValue) {
		this.channelValue = channelValue;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public String getChannelIcon() {
		return channelIcon;
	}
	public void setChannelIcon(String channelIcon) {
		this.channelIcon = channelIcon;
	}
	public String getChannelDesc() {
		return channelDesc;
	}
	public void setChannelDesc(String channelDesc) {
		this.channelDesc = channelDesc;
	}
	public void clear() {

	}
	
		
}
