/*
 * Full-window dialog whose whole content is a RobotGestureView; tapping it, tapping outside or
 * pressing back closes it. show copies the host activity's system UI visibility flags onto the
 * dialog window, so its system bar state matches the activity's.
 */
package com.soltavan.ikohsnetbot.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.view.RobotGestureView;

public class RobotGestureDialog extends Dialog{

    /**
     * Kept so show can read the activity window's system UI flags.
     */
    private Activity innerActivity;

    public RobotGestureDialog(Activity activity) {
        super(activity, R.style.dialog_trans);
        innerActivity = activity;
        setWindow();
    }

    private void setWindow() {
        // The window is not focusable while being shown, so adding it does not take focus and
        // reset the system bars before the activity's flags are copied. show clears the flag
        // afterwards.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        RelativeLayout layout = new RobotGestureView(getContext());
        layout.setOnClickListener(new GestureDialogDismissListener(this));
        setContentView(layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        super.show();
        int flag = innerActivity.getWindow().getDecorView().getSystemUiVisibility();
        getWindow().getDecorView().setSystemUiVisibility(flag);
        // Focus is allowed back only after the flags are applied, so the dialog can then receive
        // key events such as back.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
