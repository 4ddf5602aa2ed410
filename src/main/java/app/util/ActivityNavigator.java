/*
 * Builds an explicit Intent for a class, copies optional extras onto it and starts it. Every
 * public name leads to start or startForResult, so a change in behaviour belongs in those two.
 * start adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. startForResult always
 * takes an Activity and never adds that flag.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts an activity class, with optional extras and optionally for a result. The many names are
 * one operation (start / startForResult) under the names the screens use.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    /**
     * Starts cls with the given extras (may be null). From a non-activity context the new activity
     * gets a task of its own, as Android requires.
     */
    public static void start(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        // Null extras are skipped. putExtras copies the bundle's entries, so changes made to the
        // bundle after this call don't reach the intent.
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    /**
     * Starts cls for a result; the answer comes back to activity.onActivityResult(requestCode, ...).
     */
    public static void startForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // No task flag is added here: the activity that makes this call receives the result, under
        // the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, Class<?> cls, int requestCode) {
        startForResult(activity, cls, null, requestCode);
    }

    public static void startActivity(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    /**
     * Takes an Activity only as a narrower parameter type; it behaves exactly like start with
     * extras.
     */
    public static void startActivityWithBundle(Activity activity, Class<?> cls, Bundle extras) {
        start(activity, cls, extras);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        startForResult(activity, cls, extras, requestCode);
    }

    public static void open(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    public static void open(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    /**
     * Unlike the other open overloads, this one starts for a result, because it takes a request
     * code.
     */
    public static void open(Activity activity, Class<?> cls, int requestCode) {
        startForResult(activity, cls, null, requestCode);
    }

    /**
     * Same as open with extras.
     */
    public static void openWithBundle(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    public static void navigate(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    public static void navigate(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    public static void navigateTo(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    public static void navigateTo(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }
}
