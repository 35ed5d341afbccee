/*
 * Update-check dialog that spins an icon, posts UpdateDialogRunnable 300 ms later, and then offers
 * either a download of the new version or the store listing. The handler is an UpdateDialogHandler
 * created in onInitData, and the version and layout fields are package-private, so helper classes
 * in this package can reach them. Update-now starts a DownloadThread on downloadUrl and closes the
 * dialog without waiting for it.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evvilio.R;
import com.evvilio.util.AppInfoUtil;
import com.evvilio.util.Logger;
import com.evvilio.util.StringUtils;
import com.evvilio.core2.Store;
import com.evvilio.update.download.DownloadThread;
import com.evvilio.update.download.UpdateChecker;

import java.text.MessageFormat;

/**
 * 检查更新对话框
 */
public class SetupDialogUpdateActivity extends DialogStyleBaseActivity {

    Handler handler;
    private ImageView updateIcon;
    TextView versionText;
    private TextView googlePlayText;
    LinearLayout checkUpdatesLayout;
    LinearLayout newVersionLayout;
    LinearLayout latestVersionLayout;
    private String newVersionName;

    String downloadUrl;

    UpdateChecker updateChecker;
    /**
     * Closed and cleared in onDestroy when it is set.
     */
    private Store<?> task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.dialog_update);
        onInitData();
        initListeners();
        onRefresh();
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
    public void onDestroy() {
        Logger.logDebug("onDestroy-------->");
        // Any pending task is closed and dropped before the base class tears down.
        if (task != null) {
            task.close();
            task = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onThemeChange() {
    }

    @Override
    protected void onFontChange() {
    }

    @Override
    protected void onInitData() {
        updateIcon = (ImageView) findViewById(R.id.pb_update);
        versionText = (TextView) findViewById(R.id.tvVersionName);
        googlePlayText = (TextView) findViewById(R.id.tvGooglePlay);
        latestVersionLayout = (LinearLayout) findViewById(R.id.ll_latestVersion);
        checkUpdatesLayout = (LinearLayout) findViewById(R.id.ll_check_updates);
        newVersionLayout = (LinearLayout) findViewById(R.id.ll_setup_new_version);
        // Created here rather than in a constructor, so it is bound to an activity whose views are
        // already found.
        handler = new UpdateDialogHandler(this);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tvUpdateNow).setOnClickListener(this);
        googlePlayText.setOnClickListener(this);
    }

    @Override
    protected void onRefresh() {
        Logger.logDebug("bindDatas-------->");
        Animation myRotateAnim = AnimationUtils.loadAnimation(this,
                R.anim.rotate_cent);
        LinearInterpolator interpolator = new LinearInterpolator();
        myRotateAnim.setInterpolator(interpolator);
        // A new checker is built on every refresh, replacing any earlier one.
        updateChecker = new UpdateChecker();

        // The rotation uses a linear interpolator, so the icon spins at a steady speed. The
        // delayed runnable is posted on the icon view, so it runs on the UI thread.
        updateIcon.setAnimation(myRotateAnim);
        updateIcon.startAnimation(myRotateAnim);
        // 延迟300毫秒后检查更新
        updateIcon.postDelayed(new UpdateDialogRunnable(this), 300);
        // The version line is filled only when a name is known; the name is formatted into the tip
        // pattern as argument {0}.
        if (!StringUtils.isEmpty(newVersionName)) {
            String tip = getResources().getString(
                    R.string.update_tips_newer_version);
            versionText.setText(MessageFormat.format(tip, newVersionName));
        }
        // The store link is hidden unless the package named here is installed on the device.
        if (!AppInfoUtil.isAppInstalled(getApplicationContext(),
                "com.android.vending")) {
            googlePlayText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tvUpdateNow) {
            downloadUpdate();
        } else if (id == R.id.tvGooglePlay) {
            AppInfoUtil.openAppInStore(getApplicationContext(), getPackageName());
            closeWithAnimation();
        }
    }

    private void downloadUpdate() {
        // The thread gets the application context rather than the activity, and the dialog closes
        // right after start() without waiting for the download.
        DownloadThread thread = new DownloadThread(getApplicationContext(),
                downloadUrl, null);
        thread.start();
        closeWithAnimation();
    }

}
