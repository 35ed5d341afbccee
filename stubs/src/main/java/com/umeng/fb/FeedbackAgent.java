// Stand-in for the Umeng feedback library, written for this project: the feedback service is not rebuilt;
// the conversation is kept in memory for the app process.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {
	private static final Conversation defaultConversation = new Conversation();

	public FeedbackAgent(Context context) {
	}

	public Conversation getDefaultConversation() {
		return defaultConversation;
	}
}
