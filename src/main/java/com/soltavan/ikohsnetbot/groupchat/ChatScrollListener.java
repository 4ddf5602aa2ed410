/*
 * Loads older chat history when the list comes to rest at its top: onScroll records the first
 * visible row, and the next idle scroll state checks it to ask the session for earlier messages.
 */
package com.soltavan.ikohsnetbot.groupchat;

import android.widget.AbsListView;

import com.soltavan.ikohsnetbot.groupchat.message.ChatMessage;

/**
 * 滚动到顶部时加载更多
 */
class ChatScrollListener implements AbsListView.OnScrollListener {
    /**
     * Last first-visible index reported by onScroll; it is read only when scrolling stops.
     */
    private int firstVisibleItem;
    final GroupChatActivity activity;

    ChatScrollListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    //加载更多
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && firstVisibleItem == 0) {
            if (activity.session == null) {
                return;
            }
            // The oldest loaded message is the anchor for loading earlier ones, or null when
            // nothing is loaded yet.
            activity.session.loadMoreMessages(activity.messages.size() > 0 ? ((ChatMessage) activity.messages.get(0)).getMessage() : null);
        }
    }
}
