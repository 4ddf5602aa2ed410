package com.soltavan.ikohsnetbot.groupchat.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * Picks the chat row for a message from the service by its first element.
 */
public class MessageFactory {
    private MessageFactory() {
    }

    /**
     * Null for a message with no element or only system tips (an agent taking the chat is handled
     * apart, see GroupChatActivity.onFriendRequestTip).
     */
    public static ChatMessage createMessage(TIMMessage message) {
        if (message == null || message.getElementCount() == 0) {
            return null;
        }
        TIMElem elem = message.getElement(0);
        switch (elem.getType()) {
            case Text:
            case Face:
                return new EmojiChatMessage(message);
            case Image:
                return new ImageMessage(message);
            case Video:
                return new VideoMessage(message);
            case File:
                return new FileMessage(message);
            case Custom:
                return new StatusMessage(message);
            default:
                return null;
        }
    }
}
