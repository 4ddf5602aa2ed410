/*
 * Holds a target screen and, after sign-in, starts a given screen from the calling activity and
 * then closes that activity.
 */
package com.soltavan.ikohsnetbot.mobile.authUI;

import android.app.Activity;
import android.content.Intent;

/**
 * Leads on to a target screen once the user has signed in.
 */
class AuthManager {
    static final String TAG = AuthManager.class.getSimpleName();

    /** The screen opened after sign-in. */
    final Class<? extends Activity> target;

    AuthManager(Class<? extends Activity> target) {
        this.target = target;
    }

    /**
     * Opens the target above any screens left from before and closes the sign-in screen.
     */
    void continueAfterSignIn(Activity callingActivity, Class<? extends Activity> target) {
        // CLEAR_TOP removes any screens above an existing instance of the target. Finishing
        // afterwards keeps back from returning to sign-in.
        callingActivity.startActivity(new Intent(callingActivity, target).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        callingActivity.finish();
    }
}
