/*
 * Sets two static fields, one on Logger and one on NotificationHelper, once per process, guarded
 * by a synchronized flag.
 */
package app.util;

import com.soltavan.ikohsnetbot.configs.TApplication;

import java.io.File;

/**
 * One-time setup run first in TApplication.onCreate, before the app's managers start.
 */
public final class AppInitializer {
    private static boolean done;

    private AppInitializer() {
    }

    public static synchronized void init(TApplication app) {
        if (done) return;
        // The flag is set before the work, so a second call returns at once even if the first one
        // threw partway through.
        done = true;
        // the log file Logger appends to when file logging is switched on
        Logger.logFile = new File(app.getFilesDir(), "app.log");
        // robot notifications (such as upgrade progress) follow the user's "accept notifications"
        // switch, which is on until turned off
        NotificationHelper.enabled = AppPrefs.getInstance().getBoolean("notify_accept", true);
    }
}
