/*
 * Follows the update flow from both entry points. The main screen from startApp opens an offer,
 * and its update button must end in an APK install intent from the application context, with the
 * APK in the image loader's cache directory. From the settings screen, the check opens a dialog
 * that shows the new version, or the latest-version panel once the installed versionCode is
 * raised.
 */
package com.evvilio.update.download;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.SetupActivity;
import com.evvilio.ui.activity.SetupDialogUpdateActivity;
import com.evvilio.ui.activity.SetupNewVersionActivity;
import com.evvilio.util.AppInfoUtil;

import com.nostra13.universalimageloader.utils.StorageUtils;

import org.junit.Before;
import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTestBase {

    /**
     * The first install intent found, kept so later calls of installStarted need not find it
     * again.
     */
    private Intent install;

    @Before
    public void freshProcess() {
        UpdateChecker.isChecking = false; // a static: an earlier test's app may have left a check unanswered
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** True once the app fired the install intent of an APK (the download runs on the application context). */
    private boolean installStarted() {
        // getNextStartedActivity removes each intent it returns, so intents of other types are
        // dropped; the loop stops at the first APK intent or when the queue is empty.
        for (Intent i; install == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if ("application/vnd.android.package-archive".equals(i.getType())) {
                install = i;
            }
        }
        return install != null;
    }

    @Test
    public void aNewerVersionIsOfferedAtStartDownloadedIntoTheImageCacheAndInstalled() {
        NewMainActivity main = startApp();
        assertEventually("offer opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        SetupNewVersionActivity offer = follow(main, SetupNewVersionActivity.class);
        assertEquals("发现新版本：1.1.0", text(offer, R.id.tvVersionName));
        offer.findViewById(R.id.tvUpdateNow).performClick();
        assertEventually("install intent", this::installStarted);
        File apk = new File(install.getData().getPath());
        // The APK's parent directory must equal the image loader's cache directory for the
        // application context.
        assertEquals(StorageUtils.getCacheDirectory(app), apk.getParentFile());
        assertTrue(AppInfoUtil.isValidApk(app, apk.getPath()));
    }

    @Test
    public void checkingFromTheSettingsShowsTheNewVersionOrTheLatestTip() {
        NewMainActivity main = startApp();
        assertEventually("offer opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        // peekNextStartedActivity left the offer queued; clearing it makes the settings screen's
        // intent the next one started from main.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ivRightMenu).performClick();
        main.findViewById(R.id.tvSettings).performClick();
        SetupActivity setup = follow(main, SetupActivity.class);
        setup.findViewById(R.id.setup_relalayout_check_updates).performClick();
        SetupDialogUpdateActivity dialog = follow(setup, SetupDialogUpdateActivity.class);
        assertEventually("new version", () -> dialog.findViewById(R.id.ll_setup_new_version).isShown());
        assertEquals("发现新版本：1.1.0", text(dialog, R.id.tvVersionName));

        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The version code is changed on the package info Robolectric keeps for the app, so the
        // second check runs against version code 2 and must show the latest-version panel.
        installed.versionCode = 2;
        setup.findViewById(R.id.setup_relalayout_check_updates).performClick();
        SetupDialogUpdateActivity latest = follow(setup, SetupDialogUpdateActivity.class);
        assertEventually("latest tip", () -> latest.findViewById(R.id.ll_latestVersion).isShown());
    }
}
