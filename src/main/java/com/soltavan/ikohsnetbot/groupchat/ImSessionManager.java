/*
 * Wraps the IM SDK session setup. The constructor runs its steps in a fixed order: it clears every
 * app notification, initializes the SDK, reads the client id into userId, then starts
 * prepareSession. prepareSession hands this manager to a SigFetchCallback run on TaskExecutor.
 * login(sig) installs a user config with a UserStatusListener and logs in as userId with a
 * LoginCallback. LoginCallback reads the nullable listener and calls prepareSession again for one
 * error code.
 */
package com.soltavan.ikohsnetbot.groupchat;

import android.app.NotificationManager;
import android.support.annotation.Nullable;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.session.SessionWrapper;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.groupchat.listener.SessionListener;

import app.task.TaskExecutor;

/**
 * Wrapper of IM-SDK, with controlling of init and login lifecycle.
 */
public class ImSessionManager {
    // Tencent IM app id
    private static final int IM_SDK_APP_ID = 0;

    String userId;
    SessionListener listener;

    public ImSessionManager(@Nullable SessionListener listener) {
        this.listener = listener;
        clearNotifications();
        initSdk();
        userId = TApplication.getClientId();
        prepareSession();
    }

    final void prepareSession() {
        TaskExecutor.execute(new SigFetchCallback(this));
    }

    private void initSdk() {//初始化即时通讯即群聊 SDK
        // SDK initialization happens only in the app's main process; other processes of the app
        // skip it.
        if (SessionWrapper.isMainProcess(TApplication.getAppContext())) {
            TIMSdkConfig config = new TIMSdkConfig(IM_SDK_APP_ID).enableLogPrint(true).setLogLevel(3);
            TIMManager.getInstance().init(TApplication.getAppContext(), config);
        }
    }

    final void login(String sig) {
        // The user config is set before login so status events during the session reach
        // UserStatusListener.
        TIMUserConfig config = new TIMUserConfig().setUserStatusListener(new UserStatusListener(this));
        TIMManager.getInstance().setUserConfig(config);
        TIMManager.getInstance().login(userId, sig, new LoginCallback(this));
    }

    private void clearNotifications() {
        // "notification" is the string value of Context.NOTIFICATION_SERVICE.
        NotificationManager notificationManager = (NotificationManager) TApplication.getAppContext().getSystemService("notification");
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

}
