package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): one conversation (type and peer) of the
 * logged-in user. It keeps its messages in process, oldest first. Obtained from
 * TIMManager.getConversation.
 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<TIMMessage>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Sends msg as the logged-in user. On success the message is stored here, the callback gets it
     * and the message listeners are told, all on the main thread.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(this, msg, callback);
    }

    /**
     * Returns up to count stored messages older than lastMsg (all when lastMsg is null or not
     * here), newest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callback) {
        final List<TIMMessage> result = new ArrayList<TIMMessage>();
        synchronized (messages) {
            int end = lastMsg == null ? -1 : messages.indexOf(lastMsg);
            if (end < 0) {
                end = messages.size();
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        if (callback != null) {
            TIMManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }

    void add(TIMMessage msg) {
        synchronized (messages) {
            messages.add(msg);
        }
    }
}
