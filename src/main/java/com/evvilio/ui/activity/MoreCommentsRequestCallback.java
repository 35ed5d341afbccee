/*
 * Network listener that pages more comments into a MoreCommentsActivity by writing straight into
 * the activity's fields. onStore keeps the request's store as the activity's loader, where the
 * cancel listener can close it. onStart chooses between the list and the empty sofa view.
 * onResponse appends the returned comment entries and moves the paging cursor, and onError shows
 * the load-more footer with a failure tip.
 */
package com.evvilio.ui.activity;

import android.view.View;

import com.evvilio.R;
import com.evvilio.core.AppConstants;
import com.evvilio.util.StringUtils;
import com.evvilio.core2.Store;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.news.asn1.ReplyEntry;
import com.evvilio.news.asn1.ReplyEntryList;
import com.evvilio.api.response.Envelope;

class MoreCommentsRequestCallback extends NoOpListener {

    final MoreCommentsActivity activity;

    MoreCommentsRequestCallback(MoreCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStore(Store<?> store) {
        activity.loader = null;
        activity.loader = store;
    }

    @Override
    public void onResponse(Envelope envelope) {
        // The footer is hidden before any null check, so it goes away even when the reply holds no
        // comment branch.
        activity.hideLoadMore();
        if (envelope != null && envelope.body != null && envelope.body.choice != null && envelope.body.choice.alt056 != null) {
            // The avatar URL prefix is taken only while none is set; later responses do not overwrite it.
            if (StringUtils.isBlank(AppConstants.avatarUrlPrefix)) {
                AppConstants.avatarUrlPrefix = new String(envelope.body.choice.alt056.headUrlPrefix);
            }
            final ReplyEntryList replies = envelope.body.choice.alt056.comments;
            if (replies != null) {
                // lastRec is stored as lastCommentId, and a value of 0 or less ends paging.
                activity.lastCommentId = envelope.body.choice.alt056.lastRec.intValue();
                activity.hasMore = activity.lastCommentId > 0;
                for (ReplyEntry r : (Iterable<ReplyEntry>) replies) {
                    activity.comments.add(r.comment);
                }
                // The adapter is refreshed only when entries were appended; an empty list still
                // updates lastCommentId and hasMore.
                if (replies.size() > 0) {
                    activity.commentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onError(final int code, final String msg, final Exception e) {
        activity.loadMoreView.setVisibility(View.VISIBLE);
        activity.loadMoreTips.setText(R.string.loadmore_tips_failed);
    }

    @Override
    public void onStart() {
        activity.loadingMore = false;
        // A null or empty comment list hides the list view and shows the sofa placeholder instead.
        if (activity.comments != null && activity.comments.size() > 0) {
            activity.pullListView.setVisibility(View.VISIBLE);
            activity.sofaView.setVisibility(View.GONE);
        } else {
            activity.pullListView.setVisibility(View.GONE);
            activity.sofaView.setVisibility(View.VISIBLE);
        }
    }

}
