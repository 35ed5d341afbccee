/*
 * Shows the feedback SDK's default conversation in a list and lets the user add replies, syncing
 * local and server data through conversation.sync. onRefresh must run before any send or sync,
 * since it obtains the conversation both use. onCreate calls onInitData, initListeners and
 * onRefresh in that order because onRefresh hands the conversation to the adapter built in
 * onInitData.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.StringUtils;
import com.evvilio.ui.activity.adapters.FeedbackAdapter;

public class FeedbackActivity extends BaseActivity {

    PullToRefreshListView refreshListView;

    private ListView listView;

    FeedbackAdapter feedbackAdapter;

    private FeedbackAgent feedbackAgent;

    private Conversation conversation;

    private EditText inputText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLayout(R.layout.activity_feedback, R.string.title_feedback);

        onInitData();
        initListeners();
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.btnSend:
                sendFeedback();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onInitData() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.lvNewsList);
        listView = refreshListView.getRefreshableView();
        ActivityUtils.initListView(listView);
        feedbackAdapter = new FeedbackAdapter(this);
        listView.setAdapter(feedbackAdapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.feedback_empty_view, null);
        // 设置默认的空View
        listView.setEmptyView(emptyView);

        inputText = (EditText) findViewById(R.id.tvWriteComment);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btnSend).setOnClickListener(this);
        // 监听下拉刷新
        refreshListView.setOnRefreshListener(new FeedbackRefreshListener(this));
    }

    @Override
    protected void onThemeChange() {
    }

    @Override
    protected void onFontChange() {
    }

    /**
     * onResume 恢复时调用.
     */
    @Override
    public void onResume() {
        // Each resume posts one FeedbackEmptyRunnable to the input field's message queue, to run
        // 1000 ms later.
        super.onResume();

        // 延迟1秒执行
        inputText.postDelayed(new FeedbackEmptyRunnable(this), 1000);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * onRefresh 刷新ListView中的反馈回复消息。
     */
    @Override
    protected void onRefresh() {
        // Each refresh builds a new FeedbackAgent and re-reads its default conversation, replacing
        // the one used by sendFeedback and refreshTheme.
        feedbackAgent = new FeedbackAgent(this);
        // 获取当前默认对话
        conversation = feedbackAgent.getDefaultConversation();

        /**
         * 设置Adapter中的Data对象为conversation
         */
        feedbackAdapter.setConversation(conversation);

        // 同步反馈数据更新
        refreshTheme();

        // 刷新会话列表
        if (feedbackAdapter.getCount() <= 0) {
            feedbackAdapter.notifyDataSetInvalidated();
        } else {
            feedbackAdapter.notifyDataSetChanged();
        }
    }

    private void sendFeedback() {
        String tmp = inputText.getText().toString();
        // Text that StringUtils.isEmpty reports as empty is not sent, and the input is left as it
        // is.
        if (!StringUtils.isEmpty(tmp)) {
            // The reply is added to the local conversation first, then synced, and the list
            // redrawn. The field is cleared and the keyboard hidden only after a send.
            conversation.addUserReply(tmp);
            refreshTheme();
            // 通知ListView，reply回复内容有所变化，刷新ListView
            feedbackAdapter.notifyDataSetChanged();
            inputText.getEditableText().clear();
            ActivityUtils.hideSoftInput(this);
        }
    }

    /**
     * refreshTheme 和后台更新反馈消息文本，如reply内容，status等。
     */
    final void refreshTheme() {
        // 调用sync()方法将本地的会话数据和服务器同步
        conversation.sync(new FeedbackSyncListener(this));
    }
}
