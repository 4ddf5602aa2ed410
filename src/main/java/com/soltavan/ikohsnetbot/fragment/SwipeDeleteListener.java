/*
 * Handles the swipe-menu delete on a news row. The message is dropped from notifyMessages and its
 * id goes to loadMessagesAsync. It is then removed from displayMessages, together with the type 1
 * entry before it when that entry would otherwise have no messages under it.
 */
package com.soltavan.ikohsnetbot.fragment;

import com.soltavan.ikohsnetbot.model.NotifyMessage;
import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenu;
import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

class SwipeDeleteListener implements SwipeMenuListView.OnMenuItemClickListener {
    final NewsFragment fragment;

    SwipeDeleteListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        NotifyMessage notify = (NotifyMessage) fragment.displayMessages.get(position);
        fragment.notifyMessages.remove(notify);
        ArrayList<String> messageIds = new ArrayList<>();
        messageIds.add(notify.getMessageId());
        fragment.loadMessagesAsync(messageIds);

        // Example: in [H, a, H2, b], deleting a at 1 finds type 1 entries on both sides, so index
        // 1 and then index 0 are removed, giving [H2, b]. Removing the higher index first keeps
        // position - 1 pointing at the same entry.
        if (((NotifyMessage) fragment.displayMessages.get(position - 1)).getType() == 1
                && (position == fragment.displayMessages.size() - 1 || ((NotifyMessage) fragment.displayMessages.get(position + 1)).getType() == 1)) {
            fragment.displayMessages.remove(position);
            fragment.displayMessages.remove(position - 1);
        } else {
            fragment.displayMessages.remove(position);
        }
        fragment.updateUi();
        return false;
    }
}
