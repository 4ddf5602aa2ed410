package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk.ext.message): extra operations on one
 * message.
 */
public class TIMMessageExt {
    private final TIMMessage message;

    public TIMMessageExt(TIMMessage message) {
        this.message = message;
    }

    public TIMMessageLocator getMessageLocator() {
        TIMConversation conversation = message.getConversation();
        return new TIMMessageLocator(conversation == null ? null : conversation.getType(),
                conversation == null ? null : conversation.getPeer(), message.getMsgUniqueId());
    }

    /**
     * True when the locator names this message.
     */
    public boolean checkEquals(TIMMessageLocator locator) {
        return locator != null && message != null && locator.msgUniqueId == message.getMsgUniqueId();
    }
}
