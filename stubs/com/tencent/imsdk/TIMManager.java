package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk.TIMManager), the entry point of the chat
 * service. The service cannot be reached from here, so this is a plain in-process chat service:
 * <ul>
 * <li>login succeeds for any non-empty identifier and user signature once init has run;</li>
 * <li>conversations are kept per logged-in user and per (type, peer);</li>
 * <li>a sent message is stored in its conversation, handed to the send callback and delivered to
 * the message listeners;</li>
 * <li>callbacks run on the main thread, as the SDK's do.</li>
 * </ul>
 * The host (the tests, or a stand-in for the service's agents) plays the other side through
 * receiveMessage, forceOffline and expireUserSig.
 */
public class TIMManager {
    private static final String TAG = "TIMManager";

    /** Error code: init has not run. */
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    /** Error code: the call needs a logged-in user. */
    public static final int ERR_NOT_LOGGED_IN = 6014;
    /** Error code: the message has no elements. */
    public static final int ERR_EMPTY_MESSAGE = 6017;
    /** Error code: empty identifier or user signature. */
    public static final int ERR_INVALID_USER_SIG = 70003;

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<TIMMessageListener>();
    /** login user -> (type:peer -> conversation) */
    private final Map<String, Map<String, TIMConversation>> conversations = new HashMap<String, Map<String, TIMConversation>>();
    private volatile boolean initialized;
    private volatile TIMSdkConfig sdkConfig;
    private volatile TIMUserConfig userConfig;
    private volatile String loginUser;
    private Handler mainHandler;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored here, unlike the SDK, which needs it to start its service.
     */
    public boolean init(Context context, TIMSdkConfig config) {
        this.sdkConfig = config;
        this.initialized = true;
        if (config != null && config.isLogPrintEnabled()) {
            Log.i(TAG, "init sdkAppId=" + config.getSdkAppId() + " logLevel=" + config.getLogLevel());
        }
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        this.userConfig = config;
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (!initialized) {
            postError(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            postError(callback, ERR_INVALID_USER_SIG, "invalid identifier or user sig");
            return;
        }
        loginUser = identifier;
        log("login " + identifier);
        postSuccess(callback);
    }

    public void logout(TIMCallBack callback) {
        log("logout " + loginUser);
        loginUser = null;
        postSuccess(callback);
    }

    /**
     * The identifier of the logged-in user, or null.
     */
    public String getLoginUser() {
        return loginUser;
    }

    /**
     * Returns the logged-in user's conversation with peer, creating it on first use.
     */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        synchronized (conversations) {
            Map<String, TIMConversation> mine = conversationsOf(loginUser);
            String key = type + ":" + peer;
            TIMConversation conversation = mine.get(key);
            if (conversation == null) {
                conversation = new TIMConversation(type, peer);
                mine.put(key, conversation);
            }
            return conversation;
        }
    }

    /**
     * Drops the conversation and its messages. Returns false when there was none.
     */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        synchronized (conversations) {
            return conversationsOf(loginUser).remove(type + ":" + peer) != null;
        }
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Host side: peer sends msg to the logged-in user. It is stored in their conversation and
     * delivered to the message listeners. Returns false when nobody is logged in.
     */
    public boolean receiveMessage(TIMConversationType type, String peer, TIMMessage msg) {
        if (loginUser == null || msg == null) {
            return false;
        }
        TIMConversation conversation = getConversation(type, peer);
        msg.markSent(conversation, peer, false, TIMMessageStatus.SendSucc);
        conversation.add(msg);
        deliver(msg);
        return true;
    }

    /**
     * Host side: the same user logged in elsewhere. The user is logged out and the status listener
     * told.
     */
    public void forceOffline() {
        loginUser = null;
        final TIMUserStatusListener listener = statusListener();
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onForceOffline();
                }
            });
        }
    }

    /**
     * Host side: the user signature expired. The user is logged out and the status listener told.
     */
    public void expireUserSig() {
        loginUser = null;
        final TIMUserStatusListener listener = statusListener();
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onUserSigExpired();
                }
            });
        }
    }

    void send(TIMConversation conversation, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        final String user = loginUser;
        if (user == null) {
            msg.setStatus(TIMMessageStatus.SendFail);
            postValueError(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (msg.getElementCount() == 0) {
            msg.setStatus(TIMMessageStatus.SendFail);
            postValueError(callback, ERR_EMPTY_MESSAGE, "message has no elements");
            return;
        }
        msg.markSent(conversation, user, true, TIMMessageStatus.SendSucc);
        conversation.add(msg);
        log("send " + user + " -> " + conversation.getPeer() + " id=" + msg.getMsgUniqueId());
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(msg);
                }
            }
        });
        deliver(msg);
    }

    private void deliver(TIMMessage msg) {
        final List<TIMMessage> batch = Collections.unmodifiableList(new ArrayList<TIMMessage>(Collections.singletonList(msg)));
        post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener listener : messageListeners) {
                    if (listener.onNewMessages(batch)) {
                        break;
                    }
                }
            }
        });
    }

    private TIMUserStatusListener statusListener() {
        TIMUserConfig config = userConfig;
        return config == null ? null : config.getUserStatusListener();
    }

    private Map<String, TIMConversation> conversationsOf(String user) {
        String key = user == null ? "" : user;
        Map<String, TIMConversation> mine = conversations.get(key);
        if (mine == null) {
            mine = new HashMap<String, TIMConversation>();
            conversations.put(key, mine);
        }
        return mine;
    }

    private void log(String msg) {
        TIMSdkConfig config = sdkConfig;
        if (config == null || config.isLogPrintEnabled()) {
            Log.i(TAG, msg);
        }
    }

    synchronized void post(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }

    void postSuccess(final TIMCallBack callback) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    void postError(final TIMCallBack callback, final int code, final String desc) {
        log("error " + code + " " + desc);
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }

    private void postValueError(final TIMValueCallBack<?> callback, final int code, final String desc) {
        log("error " + code + " " + desc);
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, desc);
            }
        });
    }
}
