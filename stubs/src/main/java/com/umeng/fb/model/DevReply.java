// Stand-in for the Umeng feedback library, written for this project: a reply from the developer.
package com.umeng.fb.model;

import java.util.Date;

public class DevReply extends Reply {
	public DevReply(String content, Date datetime) {
		super(content, datetime);
	}
}
