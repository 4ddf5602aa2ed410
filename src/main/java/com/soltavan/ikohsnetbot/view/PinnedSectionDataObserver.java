/*
 * Adapter observer that refreshes PinnedSectionListView's pinned header whenever the adapter's
 * data changes or is invalidated.
 */
package com.soltavan.ikohsnetbot.view;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {
    final PinnedSectionListView listView;

    PinnedSectionDataObserver(PinnedSectionListView pinnedSectionListView) {
        this.listView = pinnedSectionListView;
    }

    public void onChanged() {
        listView.refreshPinnedView();
    }

    public void onInvalidated() {
        listView.refreshPinnedView();
    }
}
