package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): a chat message, an ordered list of
 * elements. The stand-in fills sender, time, status and conversation when the message is sent
 * or received (see TIMManager).
 */
public class TIMMessage {
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis() * 1000L);

    private final long msgUniqueId = NEXT_ID.incrementAndGet();
    private final List<TIMElem> elements = new ArrayList<TIMElem>();
    private volatile TIMMessageStatus status = TIMMessageStatus.Sending;
    private volatile String sender = "";
    private volatile boolean self = true;
    private volatile long timestamp = System.currentTimeMillis() / 1000L;
    private volatile TIMConversation conversation;

    /**
     * Appends an element. Returns 0 when added and 1 for a null element.
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        synchronized (elements) {
            elements.add(elem);
        }
        return 0;
    }

    public long getElementCount() {
        synchronized (elements) {
            return elements.size();
        }
    }

    /**
     * Returns the element at i, or null when i is out of range.
     */
    public TIMElem getElement(int i) {
        synchronized (elements) {
            return i >= 0 && i < elements.size() ? elements.get(i) : null;
        }
    }

    public TIMMessageStatus status() {
        return status;
    }

    public long getMsgUniqueId() {
        return msgUniqueId;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    /**
     * Seconds since the epoch at which the message was created, sent or received.
     */
    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void markSent(TIMConversation conversation, String sender, boolean self, TIMMessageStatus status) {
        this.conversation = conversation;
        this.sender = sender;
        this.self = self;
        this.status = status;
        this.timestamp = System.currentTimeMillis() / 1000L;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }
}
