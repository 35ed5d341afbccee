// Stand-in for the Umeng social library, written for this project: an SSO handler (the sign-in service is not rebuilt).
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
