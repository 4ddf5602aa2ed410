/*
 * Login progress and result callbacks, which ChatCallback extends for the chat screen.
 */
package com.soltavan.ikohsnetbot.groupchat.listener;

/**
 * Follows the chat-service session that ImSessionManager sets up: progress (60 once the user sig
 * was fetched, 90 once login ended) and the login result.
 */
public interface SessionListener {
    void onStateChanged(int progress);

    void onProgress(int progress);

    void onLoginSucceeded();

    void onLoginFailed();
}
