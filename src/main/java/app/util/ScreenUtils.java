/*
 * Keeps the display's pixel width and height in static fields. Both read 0 until init is called,
 * and they hold the values of the last init call because nothing else writes them.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, read once at app start.
 */
public final class ScreenUtils {
    private static int width;
    private static int height;

    private ScreenUtils() {
    }

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }
}
