/*
 * Helpers shared by the Robolectric tests to start the app from its manifest launcher, follow the
 * screens it opens and wait for work that finishes in the background. Everything hinges on the
 * main looper, where background requests post their results. waitFor idles the looper and polls a
 * Condition until it holds or 15 s of wall time pass, and waitForStart uses it to catch the next
 * started activity. The session helpers write the AppPrefs singleton and the Cloud user pool,
 * which the screens and CloudApi read later, so they must run before the screen under test is
 * built.
 */
package com.soltavan.ikohsnetbot.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazonaws.standin.Cloud;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.activity.SplashActivity;
import com.soltavan.ikohsnetbot.mobile.authUI.MySignInActivity;
import com.soltavan.ikohsnetbot.model.IdentityInfo;
import com.soltavan.ikohsnetbot.model.ResponseBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.cloud.identity.IotConnectionManager;
import app.device.http.CloudApi;
import app.util.AppPrefs;

/**
 * Test helper: starts the app as the launcher does and waits for what the screens do in the background.
 */
public final class AppStart {
    /**
     * Holds static helpers only and is never instantiated.
     */
    private AppStart() {
    }

    /** Saves the place, account and password as a sign-in does (empty texts: nothing saved). */
    public static void saveSession(String placeNum, String user, String password) {
        // All four keys are written on every call, so empty texts overwrite an earlier session.
        // The place name is "Spain" for any non-empty placeNum, so "+86" also stores "Spain".
        AppPrefs.getInstance().putString2("place_num", placeNum);
        AppPrefs.getInstance().putString2("place_name", placeNum.isEmpty() ? "" : "Spain");
        AppPrefs.getInstance().putString2("loginName", user);
        AppPrefs.getInstance().putString2("password", password);
    }

    /** Signs a +86 phone account (in the user pool its dial code signs in through) in as the app does before it deploys, saves its session and returns its identity. */
    public static IdentityInfo signInChinaAccount(String number) throws Exception {
        // Adds the account to pool "ap-southeast-1_ikohs" with the fixed password "password1" and
        // phone_number set to "+86" plus the number; for example, "600111222" gives
        // "+86600111222". The session saved next uses the same place, number and password, and
        // fetchAwsIdentity works from that session.
        Cloud.get().userPools().addUser("ap-southeast-1_ikohs", number, "password1",
                Collections.singletonMap("phone_number", "+86" + number), true);
        saveSession("+86", number, "password1");
        ResponseBean<IdentityInfo> identity = new CloudApi().fetchAwsIdentity();
        // Status "1" is the answer the test requires. The identity is stored in AppPrefs before
        // the connection manager is released with true.
        assertEquals("1", identity.getStatus());
        AppPrefs.getInstance().setIdentityInfo(identity.getObject());
        IotConnectionManager.release(true);
        return identity.getObject();
    }

    /** Starts the manifest's launcher activity and returns the screen it opens. */
    public static Intent launch() {
        // Looks up ACTION_MAIN with CATEGORY_LAUNCHER within this package only, so the manifest
        // decides the entry screen, and the first match must be SplashActivity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);
        // Making the intent explicit gives the splash screen the same intent the launcher would
        // deliver.
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash screen must start another screen and finish during setup. The intent is
        // returned unbuilt, so the caller decides how to create that screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(splash.isFinishing());
        return next;
    }

    /** Signs in with the saved session from the launcher and opens the home screen it leads to. */
    public static ActivityController<MainActivity> signInToHome() {
        // Needs a saved session beforehand, since the launcher must lead to MySignInActivity and
        // that screen must go on to MainActivity by itself.
        Intent next = launch();
        assertEquals(MySignInActivity.class.getName(), next.getComponent().getClassName());
        Intent home = waitForStart(Robolectric.buildActivity(MySignInActivity.class, next).setup().get());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        // Runs what MainActivity posted during setup before the controller is handed back for
        // further lifecycle steps.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Waits until the activity starts another one and returns its intent. */
    public static Intent waitForStart(final Activity activity) {
        // A one-element array lets the anonymous Condition hand the intent out.
        // getNextStartedActivity removes what it returns, so the intent is read once and kept.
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
        // With ms 0, each round only runs posted work and the looper clock does not move.
        waitFor(0, condition);
    }

    /** As above; with ms > 0 the looper's clock moves on by ms each round too (delayed posts, lists laying out new rows). */
    public static void waitFor(int ms, Condition condition) {
        // The deadline is 15 s of wall-clock time, not looper time. Each round runs the looper and
        // then checks, and the timeout assert comes after the check, so a condition met on the
        // last round still passes. With ms = 200, each round moves the looper clock 200 ms, so a
        // post delayed by 1 s runs by the fifth round.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
            else shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The 50 ms pause gives background threads time to post their results before the
                // next round.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Presses at the first x, moves through the others and lets go at the last one. */
    public static void drag(ViewGroup view, int y, int... xs) {
        // All events share one down time and are 10 ms apart. With xs {0, 40, 80}, DOWN is at 0
        // (t), the MOVEs are at 40 (t+10) and 80 (t+20), and UP is at 80 (t+30). At least one x is
        // needed, since xs[0] is always read.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * xs.length, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
        // Runs what the gesture posted, such as click or scroll handlers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of view id on the screen (or under parent). */
    public static String text(Activity activity, int id) {
        // Fails the test if the id is not found; a view that is not a TextView throws
        // ClassCastException.
        return text(activity.findViewById(id));
    }

    public static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    public static String text(View view) {
        assertNotNull(view);
        return ((TextView) view).getText().toString();
    }
}
