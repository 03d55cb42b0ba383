package com.fentenix.e.d.fee;

/** 
* @ClassName: PayConstants 
* @Description: 常量清单
*/
public class PayConstants {
	/**
	 * Keep in step with every place that sends or checks this code.
	 */
	public static final int REQUEST_CODE = 2020;
}
