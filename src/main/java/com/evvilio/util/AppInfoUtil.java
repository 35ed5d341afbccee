/*
 * Package-manager checks and a store link: whether a package is installed, whether a file parses
 * as an APK, and opening a package's store page.
 */
package com.evvilio.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppInfoUtil {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // A NameNotFoundException here is what marks the package as absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the file is an APK the package manager can read.
     */
    public static boolean isValidApk(Context context, String path) {
        return context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }

    public static void openAppInStore(Context context, String packageName) {
        // Relies on an app handling the market scheme; without one, startActivity throws.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
