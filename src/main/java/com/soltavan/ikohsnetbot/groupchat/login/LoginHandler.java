package com.soltavan.ikohsnetbot.groupchat.login;

import com.tencent.imsdk.TIMManager;

import app.util.Logger;

/**
 * Login side of the chat service, told after each successful IM login (LoginCallback).
 */
public class LoginHandler {
    private LoginHandler() {
    }

    /**
     * Records who is logged in to the chat service.
     */
    public static void onLoginSuccess() {
        Logger.info("look------", "im login " + TIMManager.getInstance().getLoginUser());
    }
}
