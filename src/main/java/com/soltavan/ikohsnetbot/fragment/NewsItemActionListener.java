/*
 * Handles the two actions of a news list row in NewsFragment. Delete removes the entry at position
 * and the messages after it, up to the next type 1 entry, from displayMessages and notifyMessages.
 * It then passes their ids to loadMessagesAsync and refreshes the UI. A detail tap shows
 * actionPopup beside the row's hand icon, and NewsHandDismissListener restores the icon on
 * dismissal.
 */
package com.soltavan.ikohsnetbot.fragment;

import android.widget.ImageView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.NotifyMessage;

import app.adapter.NewsAdapter;

import java.util.ArrayList;

class NewsItemActionListener implements NewsAdapter.OnNewsItemListener {
    final NewsFragment fragment;

    NewsItemActionListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeleteClick(int position) {
        ArrayList<String> messageIds = new ArrayList<>();

        ArrayList<NotifyMessage> messages = new ArrayList<>();
        // Collects entries after position until the next type 1 entry or the end of the list. For
        // example, with [H0, a, b, H1, c] and position 0 it takes a and b.
        for (int index = position + 1; index < fragment.displayMessages.size() && ((NotifyMessage) fragment.displayMessages.get(index)).getType() != 1; index++) {
            messages.add((NotifyMessage) fragment.displayMessages.get(index));
            messageIds.add(((NotifyMessage) fragment.displayMessages.get(index)).getMessageId());
        }
        // After removeAll the example list is [H0, H1, c]. Removing position then drops H0,
        // leaving [H1, c]. Only the following messages' ids are sent, not the id of the entry at
        // position.
        fragment.displayMessages.removeAll(messages);
        fragment.notifyMessages.removeAll(messages);
        try {
            // An out-of-range position is swallowed here, so the reload and refresh below still
            // run.
            fragment.displayMessages.remove(position);
        } catch (Exception ignored) {
        }
        fragment.loadMessagesAsync(messageIds);
        fragment.updateUi();
    }

    @Override
    public void onDetailClick(int position, ImageView handIcon) {
        handIcon.setImageResource(R.drawable.img_news_hand_yes);
        NotifyMessage message = (NotifyMessage) fragment.displayMessages.get(position);
        fragment.actionPopup.setup(fragment.context);
        // bindMessage returns the number of action items, which sizes the popup below.
        int itemLen = fragment.actionPopup.bindMessage(fragment.contacts, fragment.robotInfos, message, fragment.new NotifyActionListener(message));
        // The negative x offset moves the popup left of the icon by the width measureWidth gives
        // for all items, then back right by fragment.padding.
        fragment.actionPopup.showAsDropDown(handIcon,
                -fragment.actionPopup.measureWidth(itemLen * (int) fragment.getResources().getDimension(R.dimen.news_ppw_width)) + fragment.padding, 0);
        fragment.actionPopup.setOnDismissListener(new NewsHandDismissListener(this, handIcon));
    }
}
