/*
 * Scroll listener for PinnedSectionListView. It forwards each callback to externalScrollListener,
 * then chooses which section header to pin for the first visible item.
 */
package com.soltavan.ikohsnetbot.view;

import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
    final PinnedSectionListView listView;

    PinnedSectionScrollListener(PinnedSectionListView view) {
        this.listView = view;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Forwarding happens before the early return, so the external listener hears scrolls even
        // with no adapter or no visible items.
        if (this.listView.externalScrollListener != null) {
            this.listView.externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        ListAdapter adapter = this.listView.getAdapter();
        if ((adapter == null) || (visibleItemCount == 0)) {
            return;
        }
        if (PinnedSectionListView.isPinnedViewType(adapter, adapter.getItemViewType(firstVisibleItem), firstVisibleItem)) {
            // A header lying flush with the top padding is already shown in place, so the pinned
            // copy is cleared.
            if (this.listView.getChildAt(0).getTop() == this.listView.getPaddingTop()) {
                this.listView.clearPinnedView();
            } else {
                this.listView.pinSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        } else {
            // Otherwise the nearest section position decides: a section is pinned, and -1 clears
            // the pinned view.
            int sectionPosition = this.listView.findSectionPosition(firstVisibleItem);
            if (sectionPosition > -1) {
                this.listView.pinSection(sectionPosition, firstVisibleItem, visibleItemCount);
            } else {
                this.listView.clearPinnedView();
            }
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.listView.externalScrollListener != null)
            this.listView.externalScrollListener.onScrollStateChanged(view, scrollState);
    }
}
