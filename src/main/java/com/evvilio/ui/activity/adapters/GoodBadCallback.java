/*
 * Receives the result of a like request sent from CommentFloorAdapter.submitVote and writes it
 * back into that adapter's comment list and the tapped count view. onStore and onStart toggle the
 * adapter's votePending flag, and errors are only logged.
 */
package com.evvilio.ui.activity.adapters;

import android.widget.TextView;

import com.evvilio.R;
import com.evvilio.core2.Store;
import com.evvilio.news.asn1.UpDownResult;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.NoOpListener;
import com.evvilio.util.Logger;

class GoodBadCallback extends NoOpListener {

	private final int position;
	private final TextView view;
	private final int commentId;
	final CommentFloorAdapter outer;

	GoodBadCallback(CommentFloorAdapter outer, int pos, final TextView clickView, final int commentId) {
		this.outer = outer;
		this.position = pos;
		this.view = clickView;
		this.commentId = commentId;
	}

	@Override
	public void onStore(Store<?> store) {
		outer.votePending = true;
	}

	@Override
	public void onStart() {
		outer.votePending = false;
	}

	@Override
	public void onError(int statusCode, String statusDescription, Exception e) {
		Logger.logException(getClass(), "GoodBadException", e);
	}

	@Override
	public void onResponse(Envelope obj) {
		// Each link in the chain is checked, so a partial envelope leaves the counts unchanged.
		if (obj != null && obj.body != null && obj.body.choice != null && obj.body.choice.alt064 != null) {
			final UpDownResult result = obj.body.choice.alt064;
			// Both counts are replaced from the server result, so the next getView of this row
			// shows them as well.
			outer.comments.get(position).up = result.up;
			outer.comments.get(position).down = result.down;
			switch (view.getId()) {
			case R.id.mfloor_good:
				view.setText("" + outer.comments.get(position).up.intValue());
				// Records the comment as liked under code 5, which submitVote checks before
				// sending again.
				outer.voteChecker.insertOpinion(commentId,5);
				break;
			case R.id.floor_bad:
				view.setText("" + outer.comments.get(position).down.intValue());
				break;
			}
		}
	}
}
