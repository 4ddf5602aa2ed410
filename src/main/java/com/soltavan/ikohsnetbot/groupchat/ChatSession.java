/*
 * Loads history backwards in PAGE_SIZE pages, each anchored on an older message, and also receives
 * live messages and sends the user's own. The shown set of unique ids is shared by history, live
 * and sent messages, so each reaches the screen once. loading allows one page request at a time,
 * and historyEnd stops paging after the first short page. HistoryCallback and SendCallback forward
 * results back here. Every report to the screen is skipped once it has finished, though the
 * bookkeeping continues.
 */
package com.soltavan.ikohsnetbot.groupchat;

import com.soltavan.ikohsnetbot.groupchat.message.StatusMessage;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One conversation with a service agent, shown on the chat screen: it loads the history a page at
 * a time, hands new messages from the agent to the screen and sends the user's.
 */
public class ChatSession implements TIMMessageListener {
    /**
     * Messages per history page.
     */
    static final int PAGE_SIZE = 20;

    /**
     * Its finishCalled flag is checked before every report to the screen.
     */
    final GroupChatActivity activity;
    final TIMConversation conversation;
    /**
     * The messages the screen already has (by unique id), so a message is shown once whether it
     * comes as new or in a history page.
     */
    private final Set<Long> shown = new HashSet<>();
    /**
     * The oldest message of this conversation loaded so far; the next page is older than it.
     */
    private TIMMessage oldest;
    /**
     * Set by the first page shorter than PAGE_SIZE, including an empty one. No further page is
     * requested after that.
     */
    private boolean historyEnd;
    /**
     * True while a page request is outstanding. Calls to loadMoreMessages made meanwhile are
     * dropped, not queued.
     */
    private boolean loading;
    /**
     * Flips once, so onReady fires after the first page only, even when that page is empty.
     */
    private boolean ready;

    public ChatSession(GroupChatActivity activity, TIMConversation conversation) {
        this.activity = activity;
        this.conversation = conversation;
    }

    /**
     * Starts listening and loads the latest page.
     */
    public void start() {
        TIMManager.getInstance().addMessageListener(this);
        // At this point oldest is still null, so the anchor is null, which requests the latest
        // page.
        loadMoreMessages(null);
    }

    /**
     * Loads the page before last. The list's oldest row may be a local robot message, not part of
     * this conversation: then the page follows the oldest message loaded here.
     */
    public void loadMoreMessages(TIMMessage last) {
        if (historyEnd || loading) {
            return;
        }
        // last is used only if it belongs to this conversation, meaning the same type and peer. A
        // local robot row has no conversation or a different one, so paging falls back to oldest.
        TIMMessage anchor = last != null && last.getConversation() != null
                && last.getConversation().getType() == conversation.getType()
                && conversation.getPeer().equals(last.getConversation().getPeer()) ? last : oldest;
        loading = true;
        conversation.getMessage(PAGE_SIZE, anchor, new HistoryCallback(this));
    }

    void onHistoryPage(List<TIMMessage> page) {
        loading = false;
        // Example: a full page of 20 means older messages may remain; a page of 7 means the start
        // of the history was reached.
        if (page.size() < PAGE_SIZE) {
            historyEnd = true;
        }
        if (!page.isEmpty()) {
            // Pages come newest first, so the last element is the oldest and anchors the next
            // request.
            oldest = page.get(page.size() - 1);
        }
        List<TIMMessage> fresh = new ArrayList<>();
        for (TIMMessage msg : page) {
            // Set.add returns false for an id already seen, which drops messages that arrived live
            // or were sent before the page came back.
            if (shown.add(msg.getMsgUniqueId())) {
                fresh.add(msg);
            }
        }
        // The paging state above is still updated after finish; only the calls to the screen are
        // skipped.
        if (activity.finishCalled) {
            return;
        }
        activity.onHistoryMessages(fresh);
        if (!ready) {
            ready = true;
            activity.onReady();
        }
    }

    void onHistoryFailed() {
        // Only loading is reset, so a later call can retry the same anchor; historyEnd stays as it
        // was.
        loading = false;
    }

    /**
     * Sends a message to the agent. It shows at once (sending); success refreshes the list, a
     * failure marks it.
     */
    public void sendMessage(TIMMessage message) {
        conversation.sendMessage(message, new SendCallback(this, message));
        // Recording the id before the screen adds the row keeps a later history page from showing
        // it a second time.
        shown.add(message.getMsgUniqueId());
        // The row shows at once while the send is still running; SendCallback reports the outcome
        // later.
        activity.onMessageAdded(message);
    }

    /**
     * Tells the agent the user ended the chat, and stops listening.
     */
    public void endChat(String peer) {
        // The listener is removed first, so no further messages reach the screen while it closes.
        TIMManager.getInstance().removeMessageListener(this);
        // This conversation is reused when the peer matches. Otherwise a conversation of the same
        // type with the given peer is fetched.
        TIMConversation target = peer.equals(conversation.getPeer()) ? conversation
                : TIMManager.getInstance().getConversation(conversation.getType(), peer);
        // The end notice is sent with no callback, so its outcome is never reported.
        target.sendMessage(new StatusMessage(StatusMessage.DATA_END).getMessage(), null);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        if (activity.finishCalled) {
            TIMManager.getInstance().removeMessageListener(this);
            return false;
        }
        for (TIMMessage msg : msgs) {
            // the user's own messages were shown when sent
            if (msg.isSelf() || msg.getConversation().getType() != conversation.getType()
                    || !conversation.getPeer().equals(msg.getConversation().getPeer())) {
                continue;
            }
            // The same id check as for history pages, so a message already delivered in a page is
            // not shown again.
            if (shown.add(msg.getMsgUniqueId())) {
                activity.onNewMessage(msg);
            }
        }
        // Returning false leaves the batch for the other listeners, such as ChatPresenter.
        return false;
    }

    private static class HistoryCallback implements TIMValueCallBack<List<TIMMessage>> {
        final ChatSession owner;

        HistoryCallback(ChatSession owner) {
            this.owner = owner;
        }

        @Override
        public void onError(int code, String desc) {
            owner.onHistoryFailed();
        }

        @Override
        public void onSuccess(List<TIMMessage> result) {
            owner.onHistoryPage(result);
        }
    }

    private static class SendCallback implements TIMValueCallBack<TIMMessage> {
        final ChatSession owner;
        final TIMMessage message;

        SendCallback(ChatSession owner, TIMMessage message) {
            this.owner = owner;
            this.message = message;
        }

        @Override
        public void onError(int code, String desc) {
            if (!owner.activity.finishCalled) {
                // The failed message is passed along so the screen can mark that row.
                owner.activity.onSendFailed(code, desc, message);
            }
        }

        @Override
        public void onSuccess(TIMMessage result) {
            if (!owner.activity.finishCalled) {
                // A null message asks the screen to refresh its list, so the row that was sending
                // shows its new state.
                owner.activity.onNewMessage(null);
            }
        }
    }
}
