// Stands in for the umeng share SDK's SHARE_MEDIA: the platforms, which are the values of d.c_2.
package com.umeng.socialize.bean;

import com.umeng.socialize.d.c_2;

public interface SHARE_MEDIA {
	c_2 WEIXIN = c_2.WEIXIN, WEIXIN_CIRCLE = c_2.WEIXIN_CIRCLE, QQ = c_2.QQ, QZONE = c_2.QZONE, SINA = c_2.SINA,
			SMS = c_2.SMS;
}
