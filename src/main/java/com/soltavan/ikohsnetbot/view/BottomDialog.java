/*
 * Shows a bottom-anchored confirmation dialog for a BaseActivity. The constructor inflates
 * bottom_dialog, stretches the window to full width at the bottom of the screen, and routes both
 * buttons to onClick. Cancel records the preference key as not-show-again and closes the dialog;
 * confirm closes it, starts the stored Intent and calls finishAll on the activity.
 */
package com.soltavan.ikohsnetbot.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;

import app.util.AppPrefs;

/**
 * @description 实现底部dialog
 */
public class BottomDialog extends Dialog implements View.OnClickListener {
    private TextView messageText;
    private TextView cancelButton;
    private TextView confirmButton;
    private BaseActivity activity;
    private Intent intent;
    /**
     * Preference key passed to AppPrefs.setNotShowAgain when the cancel button is pressed.
     */
    private String key;

    public BottomDialog(BaseActivity act, Intent i, String tag) {
        super(act, R.style.BtmDialogStyleNoAnim);
        activity = act;
        intent = i;
        key = tag;
        // Back presses and outside touches dismiss without going through onClick, so they do not
        // record the not-show-again flag.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(initViews());
        // Sizing is applied after setContentView: width fills the screen and height wraps the
        // inflated layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private View initViews() {
        View view = View.inflate(getContext(), R.layout.bottom_dialog, null);
        messageText = (TextView)view.findViewById(R.id.bottom_dialog_message);
        cancelButton = (TextView)view.findViewById(R.id.bottom_dialog_cancel);
        confirmButton = (TextView)view.findViewById(R.id.bottom_dialog_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.bottom_dialog_cancel:
                AppPrefs.getInstance().setNotShowAgain(key);
                dismiss();
                break;
            case R.id.bottom_dialog_confirm:
                // The dialog is dismissed before the activity starts the Intent and calls
                // finishAll, so it is closed before its owner goes away.
                dismiss();
                activity.startActivity(intent);
                activity.finishAll();
                break;
        }
    }
}
