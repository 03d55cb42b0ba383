package com.fentenix.sdk.callback;

/**
 * @ClassName: CloseListener 
 * @Description: 关闭窗口监听器
 */
public interface CloseListener {
	
	/**
	 * 用户关闭当前SDK界面 
	 */
	public void onClose();
}
