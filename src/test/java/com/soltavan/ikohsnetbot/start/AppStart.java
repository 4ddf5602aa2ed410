package com.soltavan.ikohsnetbot.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.soltavan.ikohsnetbot.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.util.AppPrefs;

/**
 * Test helper: starts the app as the launcher does and waits for what the screens do in the background.
 */
public final class AppStart {
    private AppStart() {
    }

    /** Saves the place, account and password as a sign-in does (empty texts: nothing saved). */
    public static void saveSession(String placeNum, String user, String password) {
        AppPrefs.getInstance().putString2("place_num", placeNum);
        AppPrefs.getInstance().putString2("place_name", placeNum.isEmpty() ? "" : "Spain");
        AppPrefs.getInstance().putString2("loginName", user);
        AppPrefs.getInstance().putString2("password", password);
    }

    /** Starts the manifest's launcher activity and returns the screen it opens. */
    public static Intent launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(splash.isFinishing());
        return next;
    }

    /** Waits until the activity starts another one and returns its intent. */
    public static Intent waitForStart(final Activity activity) {
        final Intent[] started = new Intent[1];
        waitFor(new Condition() {
            public boolean met() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    public interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds (background requests post their results to it). */
    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
