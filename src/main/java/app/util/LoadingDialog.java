/*
 * Shows and hides one app-wide modal spinner dialog built in code: a dark rounded box holding a
 * LoadingView and an optional label. Every show and dismiss is moved onto the main thread first,
 * so the static dialog field is only ever read or written there. A new show always dismisses the
 * current dialog first, so at most one is on screen, and dismissLoading closes whichever one was
 * shown last.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.view.LoadingView;

/**
 * The app-wide modal spinner: one dialog at a time, a rotating LoadingView above a short text.
 * Showing it again replaces the one on screen; dismissLoading closes whichever is showing.
 */
public final class LoadingDialog {
    /**
     * Posting to this main-looper Handler is how calls from background threads reach the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The dialog now showing, or null. It is touched only on the main thread.
     */
    private static Dialog dialog;

    private LoadingDialog() {
    }

    public static void showLoading(Activity activity, int textRes, boolean cancelable) {
        // getString is called on the calling thread, before any move to the main thread. This
        // overload never allows closing by an outside tap.
        showLoading(activity, activity.getString(textRes), cancelable, false);
    }

    /**
     * @param cancelable            back closes the dialog
     * @param cancelOnTouchOutside  a tap outside the box closes it
     */
    public static void showLoading(final Activity activity, final String text, final boolean cancelable,
                                   final boolean cancelOnTouchOutside) {
        // A thread without a looper also differs from the main looper, so it too posts.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showLoading(activity, text, cancelable, cancelOnTouchOutside);
                }
            });
            return;
        }
        // A finishing activity cannot show a window, so the call quietly does nothing. Any dialog
        // already showing is then left as it is.
        if (activity == null || activity.isFinishing()) return;
        dismissNow();
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(createContent(activity, text));
        Window window = d.getWindow();
        if (window != null) {
            // The transparent window background leaves only the rounded box visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        d.setCancelable(cancelable);
        // A tap outside can close the dialog only when back can close it too.
        d.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);
        dialog = d;
        d.show();
    }

    /**
     * The "processing" spinner, closed with back but not by a tap outside.
     */
    public static void showHandLoading(Activity activity) {
        showLoading(activity, activity.getString(R.string.process_hand), true, false);
    }

    public static void dismissLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    dismissNow();
                }
            });
            return;
        }
        dismissNow();
    }

    private static void dismissNow() {
        // The field is cleared before dismissing, so a dismiss that throws still leaves no stale
        // dialog behind.
        Dialog d = dialog;
        dialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (RuntimeException e) {
                // its window is already gone with its activity
                Logger.warn("LoadingDialog", e.getMessage());
            }
        }
    }

    private static LinearLayout createContent(Activity activity, String text) {
        int pad = CommonUtils.dp2px(activity, 20);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(CommonUtils.dp2px(activity, 120));
        GradientDrawable background = new GradientDrawable();
        // Black at 0xCC alpha, about 80 percent opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(CommonUtils.dp2px(activity, 8));
        box.setBackgroundDrawable(background);

        int size = CommonUtils.dp2px(activity, 36);
        box.addView(new LoadingView(activity), new LinearLayout.LayoutParams(size, size));
        // With empty or null text, the box holds only the spinner.
        if (!TextUtils.isEmpty(text)) {
            TextView label = new TextView(activity);
            label.setText(text);
            label.setTextColor(Color.WHITE);
            label.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = CommonUtils.dp2px(activity, 12);
            box.addView(label, params);
        }
        return box;
    }
}
