/*
 * Applies an update-check result to SetupDialogUpdateActivity. Code 0 with a Bundle reads the
 * version from EXTRA_TEXT and the download URL from EXTRA_STREAM. It stores the URL, replaces the
 * checking layout with the new-version layout and formats the version into the tips template. Code
 * 1 replaces the checking layout with the latest-version layout.
 */
package com.evvilio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvilio.R;
import com.evvilio.util.StringUtils;

import java.text.MessageFormat;

class UpdateDialogHandler extends Handler {

	final SetupDialogUpdateActivity activity;
	
	UpdateDialogHandler(SetupDialogUpdateActivity activeity) {
		this.activity = activeity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0 && msg.obj instanceof Bundle) {
			Bundle udpate = (Bundle) msg.obj;

			String version = udpate.getString(Intent.EXTRA_TEXT);
			String downloadUrl = udpate.getString(Intent.EXTRA_STREAM);
			// If either value is empty, the activity finishes and no layout is changed.
			if (StringUtils.isEmpty(version) || StringUtils.isEmpty(downloadUrl)) {
				activity.finish();
				return;
			}

			activity.downloadUrl = downloadUrl;

			activity.checkUpdatesLayout.setVisibility(View.GONE);
			// 显示发现新版本
			activity.newVersionLayout.setVisibility(View.VISIBLE);

			String tipsTemplate = activity.getResources().getString(R.string.update_tips_newer_version);
			activity.versionText.setText(MessageFormat.format(tipsTemplate, version));
		} else if (msg.what == 1) {
			activity.checkUpdatesLayout.setVisibility(View.GONE);
			activity.latestVersionLayout.setVisibility(View.VISIBLE);
		}
	}
}
