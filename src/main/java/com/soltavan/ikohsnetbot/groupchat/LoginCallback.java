/*
 * Handles the IM login result for an ImSessionManager. On success it sets
 * MainActivity.isForeground, notifies LoginHandler and GroupHandler, then the manager's listener.
 * On error it clears that flag and reruns session preparation for OFFLINE_CODE. Both paths report
 * progress 90 to a non-null listener.
 */
package com.soltavan.ikohsnetbot.groupchat;

import com.tencent.imsdk.TIMCallBack;
import com.soltavan.ikohsnetbot.activity.MainActivity;
import com.soltavan.ikohsnetbot.groupchat.common.GroupHandler;
import com.soltavan.ikohsnetbot.groupchat.login.LoginHandler;

class LoginCallback implements TIMCallBack {
    final int OFFLINE_CODE = 6208;
    final ImSessionManager manager;

    LoginCallback(ImSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int code, String desc) {
        MainActivity.isForeground = false;
        // set the session up again for this error code
        if (code == OFFLINE_CODE) {
            manager.prepareSession();
        }
        if (manager.listener != null) {
            manager.listener.onLoginFailed();
            manager.listener.onProgress(90);
        }
    }

    @Override
    public void onSuccess() {
        MainActivity.isForeground = true;
        LoginHandler.onLoginSuccess();
        GroupHandler.onLoginSuccess();
        if (manager.listener != null) {
            manager.listener.onLoginSucceeded();
            manager.listener.onProgress(90);
        }
    }
}
