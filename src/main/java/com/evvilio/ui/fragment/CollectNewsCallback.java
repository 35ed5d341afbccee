/*
 * Callback for the collect-news request: a failure is logged together with its exception, and a
 * successful response is ignored.
 */
package com.evvilio.ui.fragment;

import com.evvilio.message.builder.NoOpListener;
import com.evvilio.api.response.Envelope;
import com.evvilio.util.Logger;

/**
 * 收藏新闻回调
 *
 */
class CollectNewsCallback extends NoOpListener {

	final NewsListFragment newsListFragment;

    CollectNewsCallback(NewsListFragment fragment) {
        newsListFragment = fragment;
    }

    @Override
    public void onError(int errorId, String errorMessage, Exception exception) {
        // A failure is only logged under the collectionNews#onFail tag. No UI state changes here.
        Logger.logException(getClass(), "collectionNews#onFail", exception);
    }

    @Override
    public void onResponse(Envelope response) {
    }
}
