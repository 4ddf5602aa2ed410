/*
 * Shows short toasts on the application context. The int overloads resolve a string resource and
 * delegate to the String form, and the showToast pair only forwards to show. showWithIcon builds
 * its own vertical layout, an image over centred text, and shows it as a custom toast view in the
 * middle of the screen.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts. show and showToast are the same operation; showWithIcon puts a picture above the
 * text.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, int textRes) {
        show(context, context.getString(textRes));
    }

    public static void show(Context context, String text) {
        // Uses the application context rather than the passed one, so the toast keeps no reference
        // to the caller's context.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int textRes) {
        show(context, textRes);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showWithIcon(Context context, int textRes, int drawableRes) {
        Context app = context.getApplicationContext();
        // All views are built on the application context, so they take the application's theme
        // rather than the calling screen's.
        LinearLayout layout = new LinearLayout(app);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(app);
        icon.setImageResource(drawableRes);
        layout.addView(icon);
        TextView text = new TextView(app);
        text.setText(textRes);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        // A Toast made with the constructor has no view of its own, so setView must come before
        // show.
        Toast toast = new Toast(app);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
