/*
 * Reads the app's own package entry from the PackageManager to report its version name and code,
 * and reads the OS release and the default locale's language. Both version getters share one
 * package lookup. A failed lookup becomes "" or 0 instead of an exception, so callers never handle
 * a missing package.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/**
 * App and OS version facts.
 */
public final class VersionUtil {

    private VersionUtil() {
    }

    /**
     * Looks up this app's own package with no extra flags; NameNotFoundException becomes null,
     * which each getter maps to its empty value.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The app's versionName, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The app's versionCode, or 0 when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The app version sent with requests (its version name).
     */
    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * The Android release, e.g. "Android 9".
     */
    public static String getSystemVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * The phone's language as a two-letter code, e.g. "en".
     */
    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }
}
