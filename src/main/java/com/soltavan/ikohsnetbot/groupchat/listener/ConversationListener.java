/*
 * Calls for changes in the conversation's state rather than its messages; none returns a value.
 */
package com.soltavan.ikohsnetbot.groupchat.listener;

import com.tencent.imsdk.TIMMessage;

/**
 * The state of the service conversation: an agent taking it over (a friend-request tip), the
 * other side typing, a status line, and the conversation being ready.
 */
public interface ConversationListener {
    void onFriendRequestTip(TIMMessage message);

    void onTypingStart();

    void onTypingStop();

    void onStatusText(String text);

    void onReady();
}
