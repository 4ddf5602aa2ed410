package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

/**
 * General helpers: units, view-holder lookups, quiet closing, SQL identifiers, text decoding and
 * touch tests.
 */
public final class CommonUtils {
    /**
     * FileProvider.getUriForFile accepts only an authority declared for a provider in the app's
     * manifest, so this value must match that declaration.
     */
    private static final String FILE_PROVIDER = "com.soltavan.ikohsnetbot.fileProvider";

    private CommonUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // applyDimension multiplies by the display density, and the result is rounded to the
        // nearest pixel. At density 1.5, 15 dp gives 22.5, which rounds to 23 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    /**
     * View-holder lookup for adapter rows: the child is found once and kept in a SparseArray set as
     * the row's tag, so rebinding a recycled row does not search the tree again.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewCached(View row, int id) {
        SparseArray<View> holder;
        Object tag = row.getTag();
        // Any tag that is not a SparseArray is replaced by the cache. Rows passed here must
        // therefore not use their tag for anything else.
        if (tag instanceof SparseArray) {
            holder = (SparseArray<View>) tag;
        } else {
            holder = new SparseArray<>();
            row.setTag(holder);
        }
        View child = holder.get(id);
        // A null result is also stored, but a stored null reads back as missing, so an id that is
        // absent from the row is searched again on every call.
        if (child == null) {
            child = row.findViewById(id);
            holder.put(id, child);
        }
        // The unchecked cast fails only where the returned view is used as a T it is not.
        return (T) child;
    }

    /**
     * Closes each argument that can be closed (cursors, databases, streams); nulls and failures are
     * skipped.
     */
    public static void closeQuietly(Object... items) {
        if (items == null) return;
        for (Object item : items) {
            // Arguments that do not implement AutoCloseable are skipped without notice.
            if (item instanceof AutoCloseable) {
                try {
                    ((AutoCloseable) item).close();
                } catch (Exception ignored) {
                    // closing is best effort
                }
            }
        }
    }

    /**
     * Quotes a table or column name for SQLite: wrapped in double quotes, inner quotes doubled.
     */
    public static String quoteIdentifier(String name) {
        // Doubling the inner quotes keeps a name from ending the identifier early. For example,
        // my"table becomes "my""table".
        return "\"" + (name == null ? "" : name.replace("\"", "\"\"")) + "\"";
    }

    /**
     * Turns "\\uXXXX" escapes into their characters; other text is kept as it is.
     */
    public static String decodeUnicode(String text) {
        // Text that has no backslash-u pair is returned as it is, without copying.
        if (text == null || text.indexOf("\\u") < 0) return text;
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2, i + 6)) {
                out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    private static boolean isHex(String text, int from, int to) {
        // The check against the text length keeps the substring and charAt calls in range when the
        // escape sits near the end.
        if (to > text.length()) return false;
        for (int i = from; i < to; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) return false;
        }
        return true;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * True when the event's screen position lies inside any of the given (non-null) views.
     */
    public static boolean isTouchInViews(MotionEvent ev, View... views) {
        if (ev == null || views == null) return false;
        // Raw coordinates are relative to the screen, like getLocationOnScreen below, so the test
        // works for views in any parent.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        for (View view : views) {
            // Views that are gone or invisible never count as hit.
            if (view == null || view.getVisibility() != View.VISIBLE) continue;
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            // Rect.contains treats the right and bottom edges as outside.
            if (rect.contains(x, y)) return true;
        }
        return false;
    }

    /**
     * True when the event lies outside every one of the given views.
     */
    public static boolean isTouchOutside(MotionEvent ev, View... views) {
        // A null event or a null view array also counts as outside, because isTouchInViews returns
        // false for them.
        return !isTouchInViews(ev, views);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // These metrics give the width of the default display as seen by this activity's window.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Opens the system installer for a downloaded APK. A file:// address is handed over through
     * the app's FileProvider, as newer Android versions refuse file addresses between apps.
     */
    public static void installApk(Activity activity, Uri apkUri) {
        Uri uri = apkUri;
        if ("file".equals(apkUri.getScheme()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, new File(apkUri.getPath()));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read-grant flag lets the installer open the content Uri. NEW_TASK starts the
        // installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A device without a package installer only logs a warning; the caller is not told.
            Logger.warn("installApk", e.getMessage());
        }
    }

    @SuppressWarnings("deprecation")
    public static Spanned parseHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY matches the behaviour of the one-argument fromHtml used on
            // older versions. A null html is parsed as empty text.
            return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html == null ? "" : html);
    }

    /**
     * A filled oval of the given colour with a stroke of strokePx pixels in strokeColor.
     */
    public static GradientDrawable createOvalDrawableWithStroke(int color, int strokePx, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setStroke(strokePx, strokeColor);
        return drawable;
    }

    /**
     * Sleeps the calling (background) thread; an interrupt ends the wait early and is kept.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so that a caller's loop can still see the request to
            // stop.
            Thread.currentThread().interrupt();
        }
    }
}
