/*
 * Builds a non-cancelable alert that explains a missing permission and hands the user's choice to
 * a SettingService: the positive button calls execute and the negative one calls cancel. The title
 * and message default to the app's permission strings, and can be replaced by the chainable
 * setters, which must be called before show.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.soltavan.ikohsnetbot.R;
import com.yanzhenjie.permission.SettingService;

/**
 * Explains that a permission is missing and offers the app's settings page: "settings" runs the
 * setting service, "cancel" cancels it.
 */
public class PermissionDialog {
    private final Activity activity;
    private final SettingService settingService;
    /**
     * Defaults used unless setTitle2 or setMessage2 is called before show.
     */
    private int titleRes = R.string.permission_title;
    private int messageRes = R.string.permission_message;

    public PermissionDialog(Activity activity, SettingService settingService) {
        this.activity = activity;
        this.settingService = settingService;
    }

    public PermissionDialog setTitle2(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public PermissionDialog setMessage2(int messageRes) {
        this.messageRes = messageRes;
        return this;
    }

    public void show() {
        // Showing an alert on a finishing activity would fail, so nothing is shown. In that case
        // the service gets neither execute nor cancel.
        if (activity.isFinishing()) return;
        // A new AlertDialog is built on each call, so calling show twice puts up two dialogs.
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setCancelable(false)
                .setPositiveButton(R.string.permission_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        settingService.cancel();
                    }
                })
                .show();
    }
}
