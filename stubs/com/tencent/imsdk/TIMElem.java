package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): one element (text, face, tip) of a
 * message.
 */
public abstract class TIMElem {
    private final TIMElemType type;

    protected TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }
}
