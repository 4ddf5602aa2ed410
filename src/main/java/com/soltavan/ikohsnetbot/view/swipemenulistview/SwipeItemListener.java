/*
 * Lets an adapter keep chosen rows of a SwipeMenuListView from sliding open.
 */
package com.soltavan.ikohsnetbot.view.swipemenulistview;

/**
 * Implemented by adapters of a SwipeMenuListView. A row for which isPinnedSection returns true is a
 * section header: it gets no swipe menu.
 */
public interface SwipeItemListener {
    boolean isPinnedSection(int position);
}
