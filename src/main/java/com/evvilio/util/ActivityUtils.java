/*
 * Static helpers shared by the screens. They start activities with optional extras, finishing and
 * a slide transition, return to the main screen, and hide the soft keyboard. Others cover window
 * and night-mode setup, font and pixel sizes, manifest meta-data and password visibility, and
 * intents for installing, settings and web pages. No state is kept: each method works only on the
 * activity, context or view passed in.
 */
package com.evvilio.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.ui.activity.NewMainActivity;

import java.io.File;

public class ActivityUtils {

    /**
     * finish closes the calling activity after the start.
     */
    public static void startActivity(Activity activity, Class<?> cls, Bundle extras, boolean finish) {
        // Defaults to no transition animation.
        startActivity(activity, cls, extras, finish, false);
    }

    /**
     * animate slides the new screen in from the right.
     */
    public static void startActivity(Activity activity, Class<?> cls, Bundle extras, boolean finish, boolean animate) {
        // The new screen is started before finish, so the launch comes from a still-running
        // activity.
        activity.startActivity(newIntent(activity, cls, extras));
        if (finish) {
            activity.finish();
        }
        if (animate) {
            // overridePendingTransition applies to the transition just requested, so it must
            // follow startActivity and finish.
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle extras, boolean finish, int requestCode) {
        activity.startActivityForResult(newIntent(activity, cls, extras), requestCode);
        if (finish) {
            activity.finish();
        }
    }

    private static Intent newIntent(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        // Null extras are allowed and give a bare explicit intent.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    /**
     * Brings the main screen back to the top, closing every screen above it.
     */
    public static void finishAll(Activity activity) {
        Intent intent = new Intent(activity, NewMainActivity.class);
        // CLEAR_TOP removes the screens above an existing main screen, and SINGLE_TOP hands it the
        // intent instead of creating a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Starts a new instance of the screen; the caller finishes the old one.
     */
    public static void restart(Activity activity) {
        // Relaunches with the very same intent, extras included.
        activity.startActivity(activity.getIntent());
    }

    public static void hideSoftInput(Activity activity) {
        hideSoftInput(activity, activity.getCurrentFocus());
    }

    public static void hideSoftInput(Dialog dialog, Activity activity) {
        hideSoftInput(activity, dialog.getCurrentFocus());
    }

    private static void hideSoftInput(Context context, View focus) {
        // No view has focus means no window token to hide from, so nothing happens.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Window setup before super.onCreate: no title bar.
     */
    public static void setupWindow(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * A translucent dark layer over the whole window, hidden at first; shown in night mode.
     */
    public static LinearLayout createStatusBar(Activity activity) {
        LinearLayout bar = new LinearLayout(activity);
        // ARGB colour with alpha 0x66 (102 of 255, about 40 percent) over black.
        bar.setBackgroundColor(0x66000000);
        bar.setVisibility(View.GONE);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(bar,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return bar;
    }

    /**
     * Text size in px for the font setting ("S", "M" or "L").
     */
    public static float computeTextSize(MyApplication app, Resources resources) {
        String size = app.getFontSize();
        // Any value other than "S" or "L", null included, falls back to the middle size.
        return resources.getDimension("S".equals(size) ? R.dimen.font_size_small
                : "L".equals(size) ? R.dimen.font_size_big : R.dimen.font_size_middle);
    }

    public static void setTypeface(TextView view, Typeface typeface) {
        if (view != null) {
            view.setTypeface(typeface);
        }
    }

    /**
     * Night or day colours for a news list; header may be null.
     */
    public static void applyTheme(boolean night, LinearLayout header, TextView tips, View list) {
        // The header may be null, but list and tips must not be.
        int bg = night ? R.color.background_dark_color : R.color.background_color2;
        if (header != null) {
            header.setBackgroundResource(bg);
        }
        list.setBackgroundResource(bg);
        tips.setTextColor(tips.getResources().getColor(night ? R.color.news_boxy_text_dark_color : R.color.news_boxy_text_color));
    }

    public static void initListView(View listView) {
        // Removes the over-scroll glow and bounce at the list's ends.
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public static TextView findTextView(View parent, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return (TextView) parent.findViewById(id);
    }

    public static int dipToPx(int dip, Context context) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dip at density 1.5
        // gives 4.5 + 0.5, so 5 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getMetaValue(String key, Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Null when the manifest has no meta-data block or the key holds no string.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void setPasswordVisible(EditText edit, boolean visible) {
        edit.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end, since swapping the transformation method can move the
        // selection.
        edit.setSelection(edit.getText().length());
    }

    /**
     * Opens the system installer for the APK; flags are added to the intent.
     */
    public static void installApk(Context context, String path, int flags) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer; the caller's flags are ORed
        // in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | flags);
        context.startActivity(intent);
    }

    public static void openNetworkSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    public static void openWebPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets this start from any context, not only an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
