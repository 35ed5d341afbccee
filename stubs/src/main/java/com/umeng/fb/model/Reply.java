// Stand-in for the Umeng feedback library, written for this project: one message of a conversation.
package com.umeng.fb.model;

import java.util.Date;

public class Reply {
	private final String content;
	private final Date datetime;

	public Reply(String content, Date datetime) {
		this.content = content;
		this.datetime = datetime;
	}

	public String getContent() {
		return content;
	}

	public Date getDatetime() {
		return datetime;
	}
}
