/*
 * Reveals the article once the WebView reports full progress: the progress layout is hidden and
 * the scroll view is shown with the alpha_z animation.
 */
package com.evvilio.ui.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evvilio.R;

class NewsBodyWebChromeClient extends WebChromeClient {

	final NewsBodyActivity activity;

	NewsBodyWebChromeClient(NewsBodyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// The visibility check stops later 100% reports from restarting the animation once the
		// scroll view is already visible.
		if (newProgress >= 100 && activity.scrollView.getVisibility() != View.VISIBLE) {
			activity.progressBarLayout.clearAnimation();
			activity.progressBarLayout.setVisibility(View.GONE);
			activity.scrollView.clearAnimation();
			activity.scrollView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.alpha_z));
			activity.scrollView.setVisibility(View.VISIBLE);
		}
	}
}
