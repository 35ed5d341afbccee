/*
 * Exercises the settings reachable from the main screen's right-hand menu and from the older
 * SettingUpActivity screen. Night mode, text-only pictures and font size must change the already
 * open news list at once, and a second startApp must read them back. Clearing the cache must
 * delete the image files that existed beforehand. Sent feedback must be listed, with its input
 * cleared. Each row of SettingUpActivity must open its screen without failing. The helpers share
 * one pattern: click, then idle the main looper so posted work runs before views are read.
 */
package com.evvilio.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evvilio.AppTestBase;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.ui.activity.AboutActivity;
import com.evvilio.ui.activity.AboutTopNewsActivity;
import com.evvilio.ui.activity.FAQActivity;
import com.evvilio.ui.activity.FeedbackActivity;
import com.evvilio.ui.activity.FollowsActivity;
import com.evvilio.ui.activity.FontSizeActivity;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.OffLineSettingActivity;
import com.evvilio.ui.activity.PushActivity;
import com.evvilio.ui.activity.SelectforntsizeActivity;
import com.evvilio.ui.activity.SettingUpActivity;
import com.evvilio.ui.activity.SetupActivity;
import com.evvilio.ui.activity.WriteSuggestionActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    /**
     * Waits until news rows are listed, then idles the main looper once more so work the list
     * posted has run before callers read rows.
     */
    private static ListView newsList(NewMainActivity main) {
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lvNewsList)).getRefreshableView();
        assertNewsListed(list);
        ShadowLooper.idleMainLooper();
        return list;
    }

    /** The first row's view with this id. */
    private static <T extends View> T row(ListView list, int id) {
        // Only children currently laid out are searched, in order, so rows scrolled off screen are
        // never found.
        for (int i = 0; i < list.getChildCount(); i++) {
            T v = list.getChildAt(i).findViewById(id);
            if (v != null) return v;
        }
        // Fails instead of returning null, so callers can cast and read the result directly.
        throw new AssertionError("no row shows " + id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id a view was drawn from: its background when background is true,
     * otherwise the ImageView's drawable. This lets the checks compare it with R.drawable ids.
     */
    private static int resOf(View v, boolean background) {
        return shadowOf(background ? v.getBackground() : ((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /**
     * Opens the right-hand menu, clicks one item and idles, so the item's effect is applied before
     * the next assertion.
     */
    private static void menu(NewMainActivity main, int item) {
        main.findViewById(R.id.ivRightMenu).performClick();
        main.findViewById(item).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachSettingChangesTheOpenScreensAndIsKeptAfterARestart() {
        NewMainActivity main = startApp();
        ListView list = newsList(main);
        // Colour and size are captured before any change, so the later checks compare against day
        // mode and the default font.
        int dayColor = ((TextView) row(list, R.id.tvTitle)).getCurrentTextColor();
        float size = ((TextView) row(list, R.id.tvTitle)).getTextSize();
        // Pictures load asynchronously. Until one arrives the row still shows default_picture,
        // which would make the text-only check below pass without proving anything.
        assertEventually("picture shown", () -> resOf(row(list, R.id.ivNewsPirture1), false) != R.drawable.default_picture);

        menu(main, R.id.tvNightMode);
        assertNotEquals(dayColor, ((TextView) row(list, R.id.tvTitle)).getCurrentTextColor());
        menu(main, R.id.tvImageMode);
        assertEquals("text only", R.drawable.default_picture, resOf(row(list, R.id.ivNewsPirture1), false));

        menu(main, R.id.tvSettings);
        SetupActivity setup = follow(main, SetupActivity.class);
        // This toggle is checked only after the restart, through the switch's background resource.
        setup.findViewById(R.id.setup_btn_switch).performClick();
        setup.findViewById(R.id.setup_relalayout_fontsize).performClick();
        follow(setup, SelectforntsizeActivity.class).findViewById(R.id.rl_big).performClick();
        ShadowLooper.idleMainLooper();
        // Picking the large size returns to settings, where the label and the already open list's
        // title size must both change.
        assertEquals("Large", text(setup, R.id.setup_txt_font));
        assertTrue(((TextView) row(list, R.id.tvTitle)).getTextSize() > size);

        // A fresh startApp must read the stored choices: the menu labels, the font label and the
        // switch background are checked against what was set above.
        NewMainActivity again = startApp();
        again.findViewById(R.id.ivRightMenu).performClick();
        assertEquals("日间模式", text(again, R.id.tvNightMode));
        assertEquals("图片模式", text(again, R.id.tvImageMode));
        again.findViewById(R.id.tvSettings).performClick();
        SetupActivity kept = follow(again, SetupActivity.class);
        assertEquals("Large", text(kept, R.id.setup_txt_font));
        assertEquals(R.drawable.setup_btn_close, resOf(kept.findViewById(R.id.setup_btn_switch), true));
    }

    @Test
    public void clearCacheEmptiesTheImageCacheAndAboutShowsTheVersion() {
        ImageLoader.getInstance().destroy(); // the loader is one per JVM: point its cache at this test's app
        MyApplication.initImageLoader(app);
        NewMainActivity main = startApp();
        newsList(main);
        File cache = StorageUtils.getCacheDirectory(app);
        assertEventually("pictures cached", () -> cache.list().length > 1);
        menu(main, R.id.tvSettings);
        SetupActivity setup = follow(main, SetupActivity.class);
        File[] cached = cache.listFiles(); // pictures still loading may come after
        setup.findViewById(R.id.setup_relalayout_clean_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick(); // "确定" sits in this slot
        // The toast signals that clearing has run. After it, every file in the snapshot taken
        // before the click must be gone.
        assertEventually("cache emptied", () -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        for (File f : cached) assertFalse(f.getName(), f.exists());

        setup.findViewById(R.id.setup_relalayout_about).performClick();
        // The version label is read from the about screen opened by the about row.
        assertEquals("V1.0", text(follow(setup, AboutTopNewsActivity.class), R.id.tvVersion));
    }

    @Test
    public void feedbackSentIsListed() {
        NewMainActivity main = startApp();
        menu(main, R.id.tvFeedback);
        FeedbackActivity feedback = follow(main, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.tvWriteComment)).setText("夜间模式很好用");
        // Idling after sending lets the new entry reach the feedback list. The input field must be
        // empty afterwards.
        feedback.findViewById(R.id.btnSend).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = ((PullToRefreshListView) feedback.findViewById(R.id.lvNewsList)).getRefreshableView();
        assertEquals("夜间模式很好用", ((TextView) row(list, R.id.tvContent)).getText().toString());
        assertEquals("", text(feedback, R.id.tvWriteComment));
    }

    @Test
    public void theScreensNothingStartsWorkWhenStarted() throws Exception {
        // Each row's started intent is checked for its target class and then used to build and set
        // up that activity. A screen that throws while starting fails the test.
        SettingUpActivity settings = Robolectric.setupActivity(SettingUpActivity.class);
        Class<?>[] opened = {FollowsActivity.class, FontSizeActivity.class, PushActivity.class, OffLineSettingActivity.class,
                FAQActivity.class, AboutActivity.class};
        int[] rows = {R.id.rlFollows, R.id.rlFontSize, R.id.rlPush, R.id.rlOffline, R.id.rlFaq, R.id.rlAbout};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(opened[i].getName(), next.getComponent().getClassName());
            // asSubclass narrows the Class<?> to an Activity subclass, as buildActivity requires.
            Robolectric.buildActivity(opened[i].asSubclass(Activity.class), next).setup();
        }
        ((ToggleButton) settings.findViewById(R.id.tbWifi)).performClick();
        assertFalse("text only", app.isLargeImageMode());
        // A file written at the disc-cache path for one image URL gives the clear-data row
        // something to delete, independent of any download.
        File picture = ImageLoader.getInstance().getDiscCache().get("http://127.0.0.1/pic/1_0.png");
        Files.write(picture.toPath(), new byte[]{1});
        settings.findViewById(R.id.rlClearData).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertEventually("image cache emptied", () -> !picture.exists());

        WriteSuggestionActivity suggestion = Robolectric.setupActivity(WriteSuggestionActivity.class);
        // Tapping ivIssue must finish the suggestion screen.
        suggestion.findViewById(R.id.ivIssue).performClick();
        assertTrue(suggestion.isFinishing());
    }
}
