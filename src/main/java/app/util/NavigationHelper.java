/*
 * Handles two app-wide broadcasts for whichever BaseActivity is in front. A login conflict clears
 * the saved password, then shows a one-button dialog whose press posts a ChatEventBean on the
 * default EventBus and finishes every activity. A robot-added notice shows a toast. Both do
 * nothing when the activity is already finishing.
 */
package app.util;

import android.text.TextUtils;
import android.view.View;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.model.ChatEventBean;
import com.soltavan.ikohsnetbot.view.dialog.CustomDialog;

import de.greenrobot.event.EventBus;

/**
 * What the screen in front does on the app-wide broadcasts BaseActivity listens to.
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    /**
     * The account signed in on another phone: tell the user, then sign out here the way the
     * logout button does (saved password cleared, event 2003 for the home screen, screen closed).
     */
    public static void onLoginConflict(final BaseActivity activity) {
        if (activity.isFinishing()) return;
        // The password is cleared before the dialog appears, so the account cannot sign in again
        // automatically even if the dialog never gets pressed.
        AppPrefs.getInstance().putString2("password", "");
        new CustomDialog(activity)
                .hideTitle()
                .setMessageRes(R.string.login_conflict)
                .setRightButtonAndDismiss(activity.getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event is posted before finishAll, so its subscribers receive it
                        // while the screens are still open.
                        EventBus.getDefault().post(new ChatEventBean(2003));
                        activity.finishAll();
                    }
                })
                .show();
    }

    /**
     * A robot was added to the account: name it to the user (its id when it has no name yet).
     */
    public static void onRobotAdded(BaseActivity activity, String name, String id) {
        if (activity.isFinishing()) return;
        // The name wins when present, then the id. When both are missing, the placeholder gets the
        // text "".
        String shown = TextUtils.isEmpty(name) ? (id == null ? "" : id) : name;
        ToastUtils.show(activity, activity.getString(R.string.robot_added, shown));
    }
}
