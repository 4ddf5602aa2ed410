package com.tencent.imsdk.ext.message;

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

    /**
     * True when the locator names this message.
     */
    public boolean checkEquals(TIMMessageLocator locator) {
        return locator != null && message != null && locator.msgUniqueId == message.getMsgUniqueId();
    }
}
