package org.opencv.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for OpenCV's Android glue (org.opencv.android.OpenCVLoader, shipped only with the
 * native Android SDK). On the JVM the OpenCV classes come from org.openpnp:opencv, whose
 * nu.pattern.OpenCV.loadLocally() unpacks and loads the native library for this machine.
 */
public class OpenCVLoader {
    private static final String TAG = "OpenCVLoader";
    private static volatile boolean loaded;

    private OpenCVLoader() {
    }

    /**
     * Loads the library bundled with the app. Returns true once it is loaded.
     */
    public static synchronized boolean initDebug() {
        if (loaded) {
            return true;
        }
        try {
            nu.pattern.OpenCV.loadLocally();
            loaded = true;
        } catch (Throwable t) {
            Log.e(TAG, "OpenCV native library not loaded", t);
        }
        return loaded;
    }

    /**
     * There is no OpenCV Manager app to bind to, so this tries the bundled library once more and
     * reports the outcome to callback. Returns whether the library is loaded.
     */
    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        boolean ok = initDebug();
        if (callback != null) {
            // version and appContext are not used, and the callback runs on the caller's thread
            // before this returns, whereas OpenCV's loader binds its Manager service and reports
            // later.
            callback.onManagerConnected(ok ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        }
        return ok;
    }
}
