/*
 * Click handler that closes the group chat screen by finishing the activity it was given.
 */
package com.soltavan.ikohsnetbot.groupchat;

import android.view.View;

/**
 * 返回键监听
 */
class BackClickListener implements View.OnClickListener {
    final GroupChatActivity activity;

    BackClickListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
