/*
 * Callback that fills a new row's empty SwipeMenu with its buttons.
 */
package com.soltavan.ikohsnetbot.view.swipemenulistview;

/**
 * Builds the swipe menu of a row. SwipeMenuListView calls create once for every new row view; the
 * menu's view type tells which kind of row it is for.
 */
public interface MenuCreator {
    void create(SwipeMenu menu);
}
