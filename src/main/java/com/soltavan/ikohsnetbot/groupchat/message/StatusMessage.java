package com.soltavan.ikohsnetbot.groupchat.message;

import android.content.Context;
import android.view.View;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.groupchat.ChatAdapter.MessageHolder;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.Charset;

/**
 * A status note in the conversation (a custom element): the other side typing, or the chat having
 * been ended. Only an end shows, as a line in the middle.
 */
public class StatusMessage extends ChatMessage {
    /**
     * The custom element's data for each status.
     */
    public static final String DATA_TYPING = "typing";
    public static final String DATA_END = "end_chat";

    public enum StatusType {
        TYPING,
        ENDED,
        INVALID
    }

    private final StatusType statusType;

    public StatusMessage(TIMMessage msg) {
        message = msg;
        statusType = parse(msg);
    }

    /**
     * A message with one status element, e.g. the note that the user ended the chat.
     */
    public StatusMessage(String data) {
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(Charset.forName("UTF-8")));
        elem.setDesc(data);
        message.addElement(elem);
        statusType = parse(message);
    }

    private static StatusType parse(TIMMessage msg) {
        for (int i = 0; i < msg.getElementCount(); ++i) {
            TIMElem elem = msg.getElement(i);
            if (elem instanceof TIMCustomElem && ((TIMCustomElem) elem).getData() != null) {
                String data = new String(((TIMCustomElem) elem).getData(), Charset.forName("UTF-8"));
                if (DATA_TYPING.equals(data)) {
                    return StatusType.TYPING;
                }
                if (DATA_END.equals(data)) {
                    return StatusType.ENDED;
                }
            }
        }
        return StatusType.INVALID;
    }

    public StatusType getStatusType() {
        return statusType;
    }

    @Override
    public void display(MessageHolder holder, Context context) {
        clearView(holder);
        holder.leftPanel.setVisibility(View.GONE);
        holder.rightPanel.setVisibility(View.GONE);
        holder.systemMessage.setVisibility(View.VISIBLE);
        holder.systemMessage.setText(getDisplayText());
    }

    @Override
    public String getDisplayText() {
        return statusType == StatusType.ENDED ? TApplication.getStringById(R.string.chat_ended) : "";
    }

    @Override
    public void release() {
    }
}
