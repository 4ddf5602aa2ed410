package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMElem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk.ext.message): an unsent message kept
 * for a conversation, as a list of elements.
 */
public class TIMMessageDraft {
    private final List<TIMElem> elems = new ArrayList<TIMElem>();

    public List<TIMElem> getElems() {
        return elems;
    }
}
