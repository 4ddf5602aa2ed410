/*
 * Picks the question sent to customer service once a robot is chosen; the chosen result itself is
 * ignored.
 */
package com.soltavan.ikohsnetbot.groupchat;

import com.soltavan.ikohsnetbot.groupchat.message.SearchResultMessage;

/**
 * The user picked a robot after choosing a problem: the question goes to customer service.
 */
class MessageCallback implements SearchResultMessage.SearchResultCallback {
    /**
     * The question for a device problem (problem dialog's second choice, selectMode 2); the first
     * is GroupChatActivity.WIFI_CONNECT.
     */
    static final String DEVICE_PROBLEM = "DeviceProblem";

    final GroupChatActivity activity;

    MessageCallback(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultSelected(Object result) {
        // selectMode 2 sends DEVICE_PROBLEM, and any other value sends WIFI_CONNECT.
        activity.callService(activity.selectMode == 2 ? DEVICE_PROBLEM : GroupChatActivity.WIFI_CONNECT);
    }
}
