/*
 * Reads once, at construction, whether the window's status and navigation bars are translucent,
 * and builds a BarConfig from those flags and the system bar sizes. Only when the status bar is
 * translucent does it add a hidden coloured view to the decor view. setTintEnabled and
 * setStatusBarTintResource act on that view and do nothing when it was never made. The flags are
 * read only once, so they must be set on the window before the constructor runs.
 */
package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Status bar tint for a screen whose status bar is translucent: a coloured view the height of the
 * status bar lies over the top of the window, since the content now starts at the screen's top
 * edge. getConfig() gives the paddings the content needs to stay clear of the system bars.
 */
public class ScreenInsets {
    private final BarConfig config;
    /**
     * Null when the status bar was not translucent at construction; both setters check for this.
     */
    private View statusBarTintView;

    public ScreenInsets(Activity activity) {
        Window window = activity.getWindow();
        // Both flags exist only from KitKat on, so on older versions both checks are false: no
        // tint view is made and every padding is 0.
        boolean translucentStatus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        boolean translucentNavigation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
        config = new BarConfig(activity.getResources(), translucentStatus, translucentNavigation);
        if (translucentStatus) {
            // The decor view is cast to ViewGroup and given FrameLayout params with gravity TOP.
            // The tint view therefore sits on the window's top edge, above the content, as tall as
            // the status bar in the config.
            ViewGroup decor = (ViewGroup) window.getDecorView();
            statusBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
            params.gravity = Gravity.TOP;
            statusBarTintView.setLayoutParams(params);
            // Stays hidden until setTintEnabled(true), so adding it changes nothing on screen yet.
            statusBarTintView.setVisibility(View.GONE);
            decor.addView(statusBarTintView);
        }
    }

    public BarConfig getConfig() {
        return config;
    }

    /**
     * Shows (true) or hides the status bar tint.
     */
    public void setTintEnabled(boolean enabled) {
        if (statusBarTintView != null) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintResource(int colorRes) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundResource(colorRes);
        }
    }

    /**
     * Sizes of the system bars the window's content lies under.
     */
    public static class BarConfig {
        private final int statusBarHeight;
        private final int navigationBarHeight;
        private final boolean translucentStatus;
        private final boolean translucentNavigation;

        BarConfig(Resources res, boolean translucentStatus, boolean translucentNavigation) {
            this.translucentStatus = translucentStatus;
            this.translucentNavigation = translucentNavigation;
            statusBarHeight = dimen(res, "status_bar_height");
            navigationBarHeight = dimen(res, "navigation_bar_height");
        }

        /**
         * Looks up a system dimension by name in the "android" package. getIdentifier gives 0 when
         * no such resource exists, and the size is then 0 rather than an exception.
         */
        private static int dimen(Resources res, String name) {
            int id = res.getIdentifier(name, "dimen", "android");
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        /**
         * Space above the content: the status bar's height when the content lies under it.
         */
        public int getTopPadding() {
            // E.g. with a 72 px status bar that is translucent this gives 72; with an opaque bar
            // the content already starts below it, so 0.
            return translucentStatus ? statusBarHeight : 0;
        }

        /**
         * Space below the content: the navigation bar's height when the content lies under it.
         */
        public int getBottomPadding() {
            return translucentNavigation ? navigationBarHeight : 0;
        }

        /**
         * Space at the right; the navigation bar sits at the bottom on phones, so this is 0.
         */
        public int getRightPadding() {
            return 0;
        }
    }
}
