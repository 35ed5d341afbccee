/*
 * Bridges calls from script in the news page back to NewsBodyActivity: search text opens
 * SearchActivity, an image tap opens the image pager or loads the image in place, and the reported
 * content height is forwarded for scrolling.
 */
package com.evvilio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.evvilio.MyApplication;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.Logger;
import com.evvilio.util.StringUtils;

public class JavascriptInterfaceImpl {
	static final String INTERFACE_NAME = "hlnjs";
	
	private final NewsBodyActivity mCurrActivity;
	
	public JavascriptInterfaceImpl(NewsBodyActivity context) {
		this.mCurrActivity = context;
	}
	
	@JavascriptInterface
	public void searchCallback(String text) {
		// Empty search text is ignored.
		if (!StringUtils.isEmpty(text)) {
			Bundle bundle = new Bundle();
			bundle.putString(Intent.EXTRA_TEXT, text);
			ActivityUtils.startActivity(mCurrActivity, SearchActivity.class, bundle, false, true);
		}
	}
	
	@JavascriptInterface
	public void picShowCallback(int position) {
		Logger.logDebug("picShowCallback-------->" + position);
		if (MyApplication.getInstance().isLargeImageMode()) {
			Bundle bundle = new Bundle();
			// These extras match what ImagePagerActivity reads: the image list, the starting
			// position, the news id as the favorite key, and the category id.
			bundle.putSerializable(Intent.EXTRA_STREAM, mCurrActivity.refreshTheme());
			bundle.putInt(Intent.EXTRA_UID, position);
			bundle.putInt(Intent.EXTRA_SUBJECT, mCurrActivity.getNewsId());
			bundle.putInt(Intent.EXTRA_TITLE, mCurrActivity.getCategoryId());
			ActivityUtils.startActivity(mCurrActivity, ImagePagerActivity.class, bundle, false);
		} else {
			// Outside large-image mode, the tapped image is loaded in place after a delay instead.
			if (mCurrActivity != null) {
				mCurrActivity.loadImageDelayed(position);
			}
		}
	}

	@JavascriptInterface
	public void getContentHeight(int height) {
		if (mCurrActivity != null) {
			mCurrActivity.scrollToPosition(height);
		}
	}
}
