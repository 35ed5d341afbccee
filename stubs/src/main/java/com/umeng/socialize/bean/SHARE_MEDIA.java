// Stand-in for the Umeng social library, written for this project: the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, WEIXIN, WEIXIN_CIRCLE, QQ, TENCENT
}
