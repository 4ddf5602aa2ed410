/*
 * Shows dialogs for an activity, doing nothing or returning null when the activity is null. Two
 * helpers build the app's CustomDialog: one with only a message and the left button hidden, the
 * other with an optional title, message and buttons. The third helper wraps the platform
 * AlertDialog.Builder.
 */
package app.lifecycle.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

public final class DialogUtils {
    public static void showMessage(Activity activity, String title, String message) {
        if (activity == null) {
            return;
        }
        CustomDialog customDialog = new CustomDialog(activity);
        customDialog.setMessage(message);
        customDialog.hideLeftButton();
        customDialog.show();
    }

    public static CustomDialog showButtonDialog(Activity activity, String title, String message, String positiveText, String negativeText, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        if (activity == null) {
            return null;
        }
        CustomDialog customDialog = new CustomDialog(activity);
        if (!TextUtils.isEmpty(title)) {
            customDialog.setTitleText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            customDialog.setMessage(message);
        }
        // A button is added only when its text is non-empty; with no listener given it gets one
        // that just dismisses this dialog, and a listener passed in replaces that dismissal.
        if (!TextUtils.isEmpty(positiveText)) {
            customDialog.setRightButtonStyleClick(positiveText, R.color.main_color, positiveListener == null ? new PositiveDismissListener(customDialog) : positiveListener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            customDialog.setLeftButtonClick(negativeText, negativeListener == null ? new NegativeDismissListener(customDialog) : negativeListener);
        }
        customDialog.show();
        // Returned so the caller can dismiss or change the dialog later; it is null only when the
        // activity is null.
        return customDialog;
    }

    public static void showConfirmDialog(Activity activity, String title, String message, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener) {
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // Texts and listeners go to the builder as given, nulls included.
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        builder.show();
    }
}
