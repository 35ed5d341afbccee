// Stand-in for the Umeng feedback library, written for this project: keeps the replies locally; sync "sends"
// the new user replies and reports them (and no developer reply) on the main thread.
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Conversation {
	public interface SyncListener {
		void onReceiveDevReply(List<DevReply> devReplies);
		void onSendUserReply(List<Reply> replies);
	}

	private final List<Reply> replies = new ArrayList<Reply>();
	private int sent;

	public List<Reply> getReplyList() {
		return replies;
	}

	public void addUserReply(String content) {
		replies.add(new Reply(content, new Date()));
	}

	public void sync(final SyncListener listener) {
		final List<Reply> sending = new ArrayList<Reply>(replies.subList(sent, replies.size()));
		sent = replies.size();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onReceiveDevReply(new ArrayList<DevReply>());
				listener.onSendUserReply(sending);
			}
		});
	}
}
