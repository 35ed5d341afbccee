// Stand-in for the Umeng social library, written for this project: the service config; no SSO handler is registered.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
