/*
 * Callback for the unlike-news request: a failure is logged with its exception under the
 * unlikeNews#onFail tag, and a successful response is ignored.
 */
package com.evvilio.ui.fragment;

import com.evvilio.message.builder.NoOpListener;
import com.evvilio.api.response.Envelope;
import com.evvilio.util.Logger;

/**
 * 取消喜欢新闻
 *
 */
class UnlikeNewsCallback extends NoOpListener {

	final NewsListFragment newsListFragment;

    UnlikeNewsCallback(NewsListFragment fragment) {
        newsListFragment = fragment;
    }

    @Override
    public void onError(int errorId, String errorMessage, Exception exception) {
        Logger.logException(getClass(), "unlikeNews#onFail", exception);
    }

    @Override
    public void onResponse(Envelope response) {
    }
}
