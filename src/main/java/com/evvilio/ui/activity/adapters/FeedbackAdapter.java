/*
 * Shows a feedback conversation as a chat list. Developer replies use the reply layout, and the
 * user's own messages use the question layout. getItemViewType and getViewTypeCount tell the
 * ListView there are two row types, so a recycled view is only handed back to a row of the same
 * type. That lets getView inflate a layout once and then just rebind the content and a "MM-dd
 * HH:mm" timestamp. setConversation does not refresh the list, so the caller must notify.
 */
package com.evvilio.ui.activity.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;
import com.evvilio.R;
import com.evvilio.util.Logger;
import com.evvilio.util.StringUtils;

@SuppressLint("NewApi")
public class FeedbackAdapter extends BaseAdapter {

	private static final String DATE_FORMAT = "MM-dd HH:mm";
	private Conversation conversation;
	private Activity activity;
	private LayoutInflater inflater;

	@Override
	public Object getItem(int position) {
		return getReply(position);
	}

	public FeedbackAdapter(Activity context) {
		this.activity = context;
		inflater = LayoutInflater.from(activity);
	}

	public void setConversation(Conversation c) {
		this.conversation = c;
	}

	@Override
	public int getCount() {
		// A null conversation yields an empty list.
		return conversation == null ? 0 : conversation.getReplyList().size();
	}

	public Reply getReply(int position) {
		return (conversation != null && position < conversation.getReplyList()
				.size()) ? conversation.getReplyList().get(position) : null;
	}

	@Override
	public long getItemId(int arg0) {
		// Every id is 0, so rows cannot be told apart by id.
		return 0;
	}

	@Override
	//使用存储相同样式的convertView优化listview
	public int getItemViewType(int position) {
		return getReplyType(position);
	}

	/**
	 * DevReply rows map to type 1 and all other replies to 0. With no conversation the default is
	 * 1, which matches the fallback layout in getLayoutForType.
	 */
	private int getReplyType(int position) {
		int type = 1;
		if (conversation != null) {
			Reply r = conversation.getReplyList().get(position);
			Logger.logDebug("getItemViewTypeByPosition---------->" + r.toString());
			return (r instanceof DevReply) ? 1 : 0;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// 设置listview有几种样式时调用
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is created only when a view is inflated; bindReply reads it back from the tag
		// for recycled views too.
		ViewHolder holder = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(getLayoutForType(type), null);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tvContent);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tvDatetime);
			convertView.setTag(holder);
		}
		bindReply(position, convertView, type);
		return convertView;
	}

	private int getLayoutForType(int type) {
		int layout;
		switch (type) {
		case 0:
			layout = R.layout.feedback_item_question;
			break;
		default:
			layout = R.layout.feedback_item_reply;
			break;
		}
		return layout;
	}

	@SuppressLint("NewApi")
	private void bindReply(int position, View convertView, int type) {
		Reply reply = getReply(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.contentView.setText(reply.getContent());
		String datetime = StringUtils.formatDate(reply.getDatetime(),
				DATE_FORMAT);
		holder.timeView.setText(datetime);
	}

	public final class ViewHolder {
		TextView contentView;
		TextView timeView;
	}
}
