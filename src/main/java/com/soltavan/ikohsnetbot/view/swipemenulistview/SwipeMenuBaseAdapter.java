/*
 * Gives adapters default answers for the swipe list: no row is a section header and every row is
 * enabled.
 */
package com.soltavan.ikohsnetbot.view.swipemenulistview;

import android.widget.BaseAdapter;

/**
 * Base adapter for swipe lists. Rows are plain rows unless a subclass marks section headers, either
 * through isPinnedSection or through isItemPinned; header rows get no swipe menu and are the rows a
 * PinnedSectionListView keeps at the top.
 */
public abstract class SwipeMenuBaseAdapter extends BaseAdapter implements SwipeItemListener {

    @Override
    public boolean isPinnedSection(int position) {
        return false;
    }

    public boolean isItemPinned(int position) {
        return isPinnedSection(position);
    }

    /**
     * Each overload forwards down to isPinnedSection, so overriding one of them decides the answer
     * for the overloads above it.
     */
    public boolean isItemPinned(int viewType, int position) {
        return isItemPinned(position);
    }

    /**
     * Whether the row takes part in the list's selection and item clicks.
     */
    public boolean isItemSelectable(int position, int viewType) {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        // Whether a row is enabled follows isItemSelectable, which by default allows all rows.
        return isItemSelectable(position, getItemViewType(position));
    }
}
