// Stands in for the umeng share SDK's platforms (obfuscated com.umeng.socialize.d.c_2, the type its
// listeners receive); bean.SHARE_MEDIA names the same values.
package com.umeng.socialize.d;

import com.umeng.socialize.bean.SHARE_MEDIA;

public enum c_2 implements SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, SMS
}
