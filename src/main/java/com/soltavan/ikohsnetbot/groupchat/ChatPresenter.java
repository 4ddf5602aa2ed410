/*
 * Registers itself with the chat service's global message listeners as soon as it is constructed.
 * Each incoming batch is scanned element by element, and every message holding a tip element is
 * reported once to the screen. It never consumes a batch, and it unregisters on the first batch
 * that arrives after the screen finished.
 */
package com.soltavan.ikohsnetbot.groupchat;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;

/**
 * The chat screen's link to the chat service outside one conversation: it watches for the system
 * tip that an agent took the chat (while the robot still answers) and removes a conversation that
 * the user ends.
 */
public class ChatPresenter implements TIMMessageListener {
    final GroupChatActivity activity;

    public ChatPresenter(GroupChatActivity activity) {
        this.activity = activity;
        // Registration happens in the constructor, so each new presenter adds another listener.
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // The screen is gone: stop listening.
        if (activity.finishCalled) {
            // Removal happens only when a batch arrives after finish; until then the listener
            // stays registered.
            TIMManager.getInstance().removeMessageListener(this);
            return false;
        }
        for (TIMMessage msg : msgs) {
            for (int i = 0; i < msg.getElementCount(); ++i) {
                if (msg.getElement(i).getType() == TIMElemType.SNSTips) {
                    activity.onFriendRequestTip(msg);
                    // A message with several tip elements is still reported once.
                    break;
                }
            }
        }
        // other listeners (the conversation, the unread count) get the messages too
        return false;
    }

    /**
     * Drops the conversation and its messages from the service's list.
     */
    public void removeConversation(TIMConversationType type, String peer) {
        TIMManager.getInstance().deleteConversation(type, peer);
    }
}
