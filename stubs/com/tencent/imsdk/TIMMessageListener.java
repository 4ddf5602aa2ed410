package com.tencent.imsdk;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): receives new messages. Registered with
 * TIMManager.addMessageListener. Returning true stops delivery to the listeners added after it.
 */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
