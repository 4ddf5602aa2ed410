/*
 * Only logs the profile change's outcome under the screen's log tag; neither result changes
 * anything on the screen.
 */
package com.soltavan.ikohsnetbot.groupchat;

import com.tencent.imsdk.TIMCallBack;

import app.util.Logger;

/**
 * Result of letting anyone add the user as a friend (how an agent takes the chat).
 */
class ProfileCallback implements TIMCallBack {
    final GroupChatActivity activity;

    ProfileCallback(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {
        Logger.debug(activity.logTag, "modifySelfProfile err " + code + " " + desc);
    }

    @Override
    public void onSuccess() {
        Logger.debug(activity.logTag, "modifySelfProfile ok");
    }
}
