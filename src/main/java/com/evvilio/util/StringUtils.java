/*
 * Static helpers with no shared state. They check account fields, hash with MD5, encode URLs, and
 * format dates, money and sizes. They also parse numbers with fallbacks, read and write whole
 * files, and look up screen, package and settings values. Many of them turn a failure into a
 * fallback value (null, 0, -1, "" or the input) instead of throwing; readBytes and writeToFile log
 * the exception first. copyFile is built on readBytes and writeToFile, which both release their
 * stream through close(), and formatTime is built on startOfDay and formatDate.
 */
package com.evvilio.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.evvilio.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Unlike isEmpty, whitespace-only text such as "  " counts as blank.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmail(String s) {
        return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String s) {
        // matches requires the whole string to fit, so "23900000002" (it starts with 2) fails, and
        // so does any 12-digit number.
        return s != null && s.matches("1\\d{10}");
    }

    /**
     * 6 to 16 characters, no whitespace.
     */
    public static boolean isValidPassword(String s) {
        // "12345" is too short, "newpass1" passes, and any space or tab makes the text fail.
        return s != null && s.matches("\\S{6,16}");
    }

    /**
     * MD5 hex of the UTF-8 text; the one transform for passwords (sign up, log in, reset).
     */
    public static String hash(String s) {
        try {
            // UnsupportedEncodingException is an IOException, hence this catch. A null s is not
            // caught here and throws.
            return hashBytes(s.getBytes("UTF-8"));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Lower-case MD5 hex of the bytes.
     */
    public static String hashBytes(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking gives a value from 0 to 255, so each byte becomes exactly two hex
                // digits: -1 becomes 255, written "ff". The 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String encodeUrl(String url) {
        try {
            // Form encoding: spaces become "+" and other reserved characters become %XX of their
            // UTF-8 bytes. If the encoding fails, the input comes back unchanged.
            return URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    /**
     * ms is epoch milliseconds. Within the last days.length days (today, yesterday, ...) the day
     * name plus "HH:mm" is shown, otherwise "MM-dd HH:mm".
     */
    public static String formatTime(long ms, String[] days) {
        // Both times are cut to local midnight first, so the count is in calendar days; rounding
        // absorbs 23- or 25-hour days around clock changes. Example: days {"今天","昨天"}, now 08:00
        // and ms yesterday 23:00. The midnights are 86400000 ms apart, so diff is 1 and the result
        // is "昨天 23:00".
        long diff = Math.round((startOfDay(System.currentTimeMillis()) - startOfDay(ms)) / 86400000.0);
        // A future time (negative diff) or one older than the names cover falls back to the
        // month-day form.
        if (days != null && diff >= 0 && diff < days.length) {
            return days[(int) diff] + " " + formatDate(new Date(ms), "HH:mm");
        }
        return formatDate(new Date(ms), "MM-dd HH:mm");
    }

    private static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static String formatDate(Date date, String pattern) {
        // A new formatter is made on each call, in the default locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * yuan, two decimals: 12.3 gives "12.30".
     */
    public static String formatMoney(double yuan) {
        // Locale.US keeps the decimal separator a dot whatever the device language is.
        return String.format(Locale.US, "%.2f", yuan);
    }

    public static String formatSize(long bytes) {
        // 1023 gives "1023B", 1536 gives "1.5K" and 1048576 gives "1.0M".
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.1fM", bytes / (1024.0 * 1024.0));
    }

    /**
     * 0 for null or non-numeric text.
     */
    public static long parseLong(String s) {
        try {
            // Null (through trim), non-digit text and values beyond the long range all land in the
            // catch and give 0.
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseIntOrDefault(String s, int defaultValue) {
        try {
            // Null, non-numeric text and values outside the int range all give defaultValue.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * -1 for a missing or non-numeric value.
     */
    public static int toInt(String s) {
        return parseIntOrDefault(s, -1);
    }

    /**
     * null when the file cannot be read.
     */
    public static byte[] readBytes(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length up front; an empty file gives a zero-length
            // array.
            byte[] data = new byte[(int) file.length()];
            int off = 0, n;
            // read may return fewer bytes than asked for, so the loop goes on until the buffer is
            // full or the stream ends.
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return data;
        } catch (IOException e) {
            Logger.logException(StringUtils.class, e);
            return null;
        } finally {
            close(in);
        }
    }

    public static void writeToFile(byte[] data, File file) {
        OutputStream out = null;
        try {
            // Any existing content is replaced; a failure is logged and not reported to the
            // caller.
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            Logger.logException(StringUtils.class, e);
        } finally {
            close(out);
        }
    }

    public static void copyFile(String from, String to) {
        // The whole source is held in memory; if it cannot be read, the target file is not
        // touched.
        byte[] data = readBytes(new File(from));
        if (data != null) {
            writeToFile(data, new File(to));
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                // An exception from close is ignored, so it cannot replace the result of the read
                // or write.
                c.close();
            } catch (IOException ignore) {
            }
        }
    }

    public static int getScreenWidth(Activity activity) {
        return getMetrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return getMetrics(activity).heightPixels;
    }

    private static DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getVersionCode(Context context) {
        try {
            // Gives 0 when the package is not found; getVersionName gives "" in that case.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The screen brightness setting (0-255), 255 when it cannot be read.
     */
    public static int getDefaultAlpha(Activity activity) {
        // The third argument is the value returned when the setting is missing.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public static String getActivityName(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    public static void saveLastColumn(Activity activity, String channelName) {
        // Stored under the profile key "lastColumn" through the application's prefs.
        MyApplication.getInstance().getPrefs().saveProfile("lastColumn", channelName);
    }
}
