/*
 * Runnable wrapper around PinnedSectionListView.refreshPinnedView, so the refresh can be posted
 * and run later.
 */
package com.soltavan.ikohsnetbot.view;

class PinnedSectionRefreshRunnable implements Runnable {
    final PinnedSectionListView listView;

    PinnedSectionRefreshRunnable(PinnedSectionListView pinnedSectionListView) {
        this.listView = pinnedSectionListView;
    }

    public void run() {
        listView.refreshPinnedView();

    }
}
