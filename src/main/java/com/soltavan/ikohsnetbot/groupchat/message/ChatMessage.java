package com.soltavan.ikohsnetbot.groupchat.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.groupchat.ChatAdapter.MessageHolder;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One row of the chat list over a TIMMessage: the subclasses fill the bubble, this class picks the
 * side (own messages right, the agent's and the robot's left), the time line and the send status.
 */
public abstract class ChatMessage {
    /**
     * A time line shows above a message that comes more than this many seconds after the one
     * before it.
     */
    private static final long TIME_GAP = 5 * 60;

    protected TIMMessage message;
    private boolean hasTime;
    private String errorText;

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * Own messages show on the right. Robot-mode texts never go through the service: the user's
     * own (sub-links off) are on the right, the robot's answers and notices on the left.
     */
    public boolean isSelf() {
        if (this instanceof TextChatMessage) {
            return ((TextChatMessage) this).isSuperLinkEnabled();
        }
        return message.isSelf();
    }

    /**
     * The text the robot is asked about.
     */
    public String getText() {
        return getDisplayText();
    }

    /**
     * Shown under an own message whose sending failed.
     */
    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    /**
     * The first message, or one sent more than five minutes after the previous, shows its time.
     */
    public void setPreviousMessage(TIMMessage previous) {
        hasTime = previous == null || message.timestamp() - previous.timestamp() > TIME_GAP;
    }

    public abstract void display(MessageHolder holder, Context context);

    /**
     * The text of the message, e.g. for a copy or a summary.
     */
    public abstract String getDisplayText();

    /**
     * Frees what display() holds.
     */
    public abstract void release();

    /**
     * A summary that replaces the message's own text: for a deleted message.
     */
    protected String getCustomSummary() {
        if (message.status() == TIMMessageStatus.HasDeleted) {
            return TApplication.getAppContext().getString(R.string.chat_message_deleted);
        }
        return null;
    }

    /**
     * Empties both bubbles of a recycled row.
     */
    protected void clearView(MessageHolder holder) {
        holder.leftMessage.removeAllViews();
        holder.leftMessage.setOnClickListener(null);
        holder.leftMessage.setTag(null);
        holder.rightMessage.removeAllViews();
        holder.rightMessage.setOnClickListener(null);
        holder.rightMessage.setTag(null);
    }

    /**
     * A deleted message shows only a line in the middle. Returns true then.
     */
    protected boolean checkRevoke(MessageHolder holder) {
        String summary = getCustomSummary();
        if (summary == null) {
            return false;
        }
        holder.leftPanel.setVisibility(View.GONE);
        holder.rightPanel.setVisibility(View.GONE);
        holder.systemMessage.setVisibility(View.VISIBLE);
        holder.systemMessage.setText(summary);
        return true;
    }

    /**
     * Shows the row's side (and time line) and returns the bubble to fill.
     */
    protected RelativeLayout getBubbleView(MessageHolder holder) {
        holder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        if (hasTime) {
            holder.systemMessage.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .format(new Date(message.timestamp() * 1000L)));
        }
        if (isSelf()) {
            holder.leftPanel.setVisibility(View.GONE);
            holder.rightPanel.setVisibility(View.VISIBLE);
            return holder.rightMessage;
        }
        holder.leftPanel.setVisibility(View.VISIBLE);
        holder.rightPanel.setVisibility(View.GONE);
        String sender = message.getSender();
        holder.sender.setVisibility(TextUtils.isEmpty(sender) ? View.GONE : View.VISIBLE);
        holder.sender.setText(sender);
        return holder.leftMessage;
    }

    /**
     * Shows the message's send state.
     */
    protected void showStatus(MessageHolder holder) {
        showStatus(holder, message.status());
    }

    /**
     * Sending: a spinner; failed: the error mark and the error text, if any.
     */
    protected void showStatus(MessageHolder holder, TIMMessageStatus status) {
        holder.sending.setVisibility(status == TIMMessageStatus.Sending ? View.VISIBLE : View.GONE);
        holder.error.setVisibility(status == TIMMessageStatus.SendFail ? View.VISIBLE : View.GONE);
        holder.rightDesc.setVisibility(TextUtils.isEmpty(errorText) ? View.GONE : View.VISIBLE);
        holder.rightDesc.setText(errorText);
    }
}
