/*
 * Sets the translucent-status flag on the window, then builds ScreenInsets, tints its bar view and
 * shows it. The insets are returned so callers can read their paddings.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Makes a screen's status bar translucent and tints it.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Lets the content run under a translucent status bar and tints the bar with colorRes.
     *
     * @return the tint, whose config gives the paddings the content needs
     */
    public static ScreenInsets setTranslucentStatusBar(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Must come before the ScreenInsets constructor, which reads this flag once. Below
            // KitKat the flag is not set, so the returned insets have no tint view and zero
            // paddings.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ScreenInsets insets = new ScreenInsets(activity);
        insets.setStatusBarTintResource(colorRes);
        insets.setTintEnabled(true);
        return insets;
    }
}
