/*
 * The back button's click handler, which only asks the chat screen to show its exit dialog.
 */
package com.soltavan.ikohsnetbot.groupchat;

import android.view.View;

/**
 * The title's back button: asks whether to leave or end the chat.
 */
class LeftButtonHandler implements View.OnClickListener {
    final GroupChatActivity activity;

    LeftButtonHandler(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
