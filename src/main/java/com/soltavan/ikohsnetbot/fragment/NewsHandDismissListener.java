/*
 * Restores the hand icon of a news row to its "no" image when the popup opened by
 * NewsItemActionListener.onDetailClick is dismissed, undoing the "yes" image set on opening.
 */
package com.soltavan.ikohsnetbot.fragment;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.soltavan.ikohsnetbot.R;

class NewsHandDismissListener implements PopupWindow.OnDismissListener {
    final ImageView handIcon;
    final NewsItemActionListener owner;

    NewsHandDismissListener(NewsItemActionListener owner, ImageView handIcon) {
        this.owner = owner;
        this.handIcon = handIcon;
    }

    @Override
    public void onDismiss() {
        handIcon.setImageResource(R.drawable.img_news_hand_no);
    }
}
