/*
 * Long-click listener for swipe menu items that returns false for every position and does not
 * touch the fragment.
 */
package com.soltavan.ikohsnetbot.fragment;

import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenuListView;

class SwipeMenuOpenListener implements SwipeMenuListView.OnMenuItemLongClickListener {
    final NewsFragment fragment;

    SwipeMenuOpenListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemLongClick(int position) {
        return false;
    }
}
