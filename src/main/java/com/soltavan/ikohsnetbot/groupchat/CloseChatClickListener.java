/*
 * Ends the one-to-one chat with the current peer by removing its conversation and telling the
 * session to end it, then closes the screen; with no session or an empty peer id it only closes.
 */
package com.soltavan.ikohsnetbot.groupchat;

import android.text.TextUtils;
import android.view.View;

import com.tencent.imsdk.TIMConversationType;

/**
 * 关闭聊天
 */
class CloseChatClickListener implements View.OnClickListener {
    final GroupChatActivity activity;

    CloseChatClickListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.session != null && !TextUtils.isEmpty(activity.peerId)) {
            activity.presenter.removeConversation(TIMConversationType.C2C, activity.peerId);
            //结束聊天
            activity.session.endChat(activity.peerId);
        }

        activity.finish();
    }
}
