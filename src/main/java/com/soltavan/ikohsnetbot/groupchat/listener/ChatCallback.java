/*
 * Combines the robot-answer and session callbacks with progress, sub-link and robot connection
 * calls, so a single object can serve all of them.
 */
package com.soltavan.ikohsnetbot.groupchat.listener;

import com.soltavan.ikohsnetbot.model.lambda.SuperLinkBean;

import java.util.List;

/**
 * The chat screen's side of the robot and the session: loading progress, local notices and robot
 * answers (with sub-links), and the robot's connection state.
 */
public interface ChatCallback extends AutoResponseListener, SessionListener {
    void updateProgress(int schedule);

    void addSuperLinkMessage(String text, List<SuperLinkBean> superLinks);

    void onRobotConnecting();

    void onRobotConnected();

    void onRobotDisconnected();
}
