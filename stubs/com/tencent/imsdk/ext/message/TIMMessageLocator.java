package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversationType;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk.ext.message): names one message (its
 * conversation and its unique id) without holding it.
 */
public class TIMMessageLocator {
    final TIMConversationType conversationType;
    final String conversationId;
    final long msgUniqueId;

    TIMMessageLocator(TIMConversationType conversationType, String conversationId, long msgUniqueId) {
        this.conversationType = conversationType;
        this.conversationId = conversationId;
        this.msgUniqueId = msgUniqueId;
    }
}
