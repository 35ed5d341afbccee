/*
 * Reads a pending-update count from the response and, when it is positive, sets the main
 * fragment's title to a formatted tips string for this list's column. Store, start and error
 * events are ignored.
 */
package com.evvilio.ui.fragment;

import com.evvilio.R;
import com.evvilio.core2.Store;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.api.response.Envelope;

import java.text.MessageFormat;

/**
 * 监听新闻更新数目
 *
 */
class UpdateTipsCallback extends NoOpListener {

	final NewsListFragment newsListFragment;

    UpdateTipsCallback(NewsListFragment fragment) {
        newsListFragment = fragment;
    }

    @Override
    public void onStore(Store<?> data) {
    }

    @Override
    public void onResponse(Envelope response) {
        // Each link from the response down to alt100 is null-checked before the count is read; a
        // missing link leaves the title unchanged.
        if (response != null && response.body != null && response.body.choice != null && response.body.choice.alt100 != null) {
            int tips = response.body.choice.alt100.leftNum.intValue();
            if (tips > 0) {
                String template = newsListFragment.getString(R.string.has_updates_tips);
                // MessageFormat puts the count into the template's first argument with locale
                // number formatting, so 1200 may appear as 1,200.
                String refreshTips = MessageFormat.format(template, tips);
                newsListFragment.activity.setMainFragmentTitle(refreshTips, 1, newsListFragment.columnId);
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(int errorId, String errorMessage, Exception exception) {
    }
}
