/*
 * The message side of the service conversation, called by ChatSession for new, sent, paged and
 * failed messages.
 */
package com.soltavan.ikohsnetbot.groupchat.listener;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.List;

/**
 * The messages of the conversation with the service agent, as ChatSession reports them.
 */
public interface MessageListener {
    /**
     * A message arrived or was sent; null only asks for a refresh of the list.
     */
    void onNewMessage(TIMMessage message);

    /**
     * A message was handed to the service to send (it shows while sending).
     */
    void onMessageAdded(TIMMessage message);

    /**
     * A page of older messages, newest first.
     */
    void onHistoryMessages(List<TIMMessage> messages);

    /**
     * Carries the service's error code and text together with the message that failed, so the
     * screen can mark that row.
     */
    void onSendFailed(int code, String desc, TIMMessage message);

    void onDraftChanged(TIMMessageDraft draft);

    void onMessageLocated(TIMMessageLocator locator);

    void clearMessages();
}
