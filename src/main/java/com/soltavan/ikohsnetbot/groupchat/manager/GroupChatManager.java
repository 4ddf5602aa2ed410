package com.soltavan.ikohsnetbot.groupchat.manager;

import com.soltavan.ikohsnetbot.activity.BaseActivity;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.session.SessionWrapper;

import java.util.List;

/**
 * App-wide side of the customer-service chat (Tencent IM): set up once in TApplication.onCreate.
 * The chat screen logs in through ImSessionManager; while the user is logged in and the chat
 * screen is not in front, each message from the service counts as unread
 * (TApplication.updateUnreadCount), which the home screen shows.
 */
public class GroupChatManager implements TIMMessageListener {
    // Tencent IM app id, as in ImSessionManager
    private static final int IM_SDK_APP_ID = 0;

    // The chat screen (groupchat.GroupChatActivity), named here so this class stands apart from it.
    private static final String CHAT_SCREEN = "com.soltavan.ikohsnetbot.groupchat.GroupChatActivity";

    private static GroupChatManager instance;

    private GroupChatManager() {
    }

    public static synchronized void init(TApplication application) {
        if (instance != null) return;
        instance = new GroupChatManager();
        // The SDK runs in the main process only, as ImSessionManager.initSdk does.
        if (SessionWrapper.isMainProcess(application)) {
            TIMManager.getInstance().init(application, new TIMSdkConfig(IM_SDK_APP_ID).enableLogPrint(true).setLogLevel(3));
            TIMManager.getInstance().addMessageListener(instance);
        }
    }

    public static synchronized GroupChatManager getInstance() {
        if (instance == null) {
            instance = new GroupChatManager();
        }
        return instance;
    }

    /**
     * True while a user is logged in to the chat service.
     */
    public boolean isConnected() {
        return TIMManager.getInstance().getLoginUser() != null;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        if (!CHAT_SCREEN.equals(BaseActivity.currentClassName)) {
            for (TIMMessage msg : msgs) {
                if (!msg.isSelf()) {
                    TApplication.updateUnreadCount(false);
                }
            }
        }
        // The chat screen's own listener gets the messages too.
        return false;
    }
}
