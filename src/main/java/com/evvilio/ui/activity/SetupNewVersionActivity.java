/*
 * Upgrade prompt driven by its starting intent: the version name comes under EXTRA_TEXT and the
 * download address under EXTRA_STREAM. If no address is given, the dialog finishes at once.
 * Otherwise it shows the version line, hides the store link, and on update-now starts a
 * DownloadThread and closes.
 */
package com.evvilio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evvilio.R;
import com.evvilio.util.AppInfoUtil;
import com.evvilio.util.StringUtils;
import com.evvilio.update.download.DownloadThread;

import java.text.MessageFormat;

/**
 * 用于提醒用户升级
 */
public class SetupNewVersionActivity extends DialogStyleBaseActivity {

    private TextView versionText;
    private TextView googlePlayText;
    private String versionName;
    private String downloadUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.dialog_newer_version);

        onInitData();
        initListeners();
        onRefresh();
    }

    @Override
    protected void onThemeChange() {
    }

    @Override
    protected void onFontChange() {
    }

    @Override
    protected void onInitData() {
        versionText = (TextView) findViewById(R.id.tvVersionName);
        googlePlayText = (TextView) findViewById(R.id.tvGooglePlay);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tvUpdateNow).setOnClickListener(this);
        googlePlayText.setOnClickListener(this);

    }

    @Override
    protected void onRefresh() {
        // Both extras are read as strings; either one may be null when the caller leaves it out.
        versionName = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        downloadUrl = getIntent().getStringExtra(Intent.EXTRA_STREAM);

        // An empty or missing address ends the activity at once, because there would be nothing to
        // download.
        if (StringUtils.isEmpty(downloadUrl)) {
            finish();
        } else {
            if (!StringUtils.isEmpty(versionName)) {
                String tip = getResources().getString(
                        R.string.update_tips_newer_version);
                // For example, a version name "2.1" is placed into the tip pattern's {0} slot.
                versionText.setText(MessageFormat.format(tip, versionName));
            }
            // The store link is hidden whenever the dialog stays open.
            googlePlayText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tvUpdateNow) {
            downloadNewVersion();
        } else if (id == R.id.tvGooglePlay) {
            AppInfoUtil.openAppInStore(getApplicationContext(), getPackageName());
            closeWithAnimation();
        }
    }

    private void downloadNewVersion() {
        // The application context is passed so the thread does not hold this activity, which
        // closes straight after start().
        DownloadThread thread = new DownloadThread(getApplicationContext(), downloadUrl, null);
        thread.start();
        closeWithAnimation();
    }

}
