package com.amazonaws.mobile.auth.core.signin.ui;

import android.content.res.Resources;

/**
 * Stand-in for the AWS Mobile SDK auth-core UI helper
 * (com.amazonaws.mobile.auth.core.signin.ui.DisplayUtils).
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** dp to pixels at the system density, in whole density steps (integer division). */
    public static int dp(int dp) {
        return dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160);
    }
}
