/*
 * Updates the home screen's status after an IM login: 1 when unread service messages are counted,
 * 0 otherwise, and nothing when no main activity exists.
 */
package com.soltavan.ikohsnetbot.groupchat.common;

import com.soltavan.ikohsnetbot.configs.TApplication;

/**
 * Conversation side of the chat service, told after each successful IM login (LoginCallback).
 */
public class GroupHandler {
    private GroupHandler() {
    }

    /**
     * Service messages counted while no one was logged in did not reach the home screen
     * (TApplication.updateUnreadCount shows the badge only while connected): show them now.
     */
    public static void onLoginSuccess() {
        if (TApplication.mainActivity != null) {
            TApplication.mainActivity.setHomeStatus(TApplication.unreadCount > 0 ? 1 : 0);
        }
    }
}
