/*
 * Holds the buttons of one row's menu; a MenuCreator fills it and the row layout reads it.
 */
package com.soltavan.ikohsnetbot.view.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of one row: its buttons, left to right, in the order they were added.
 */
public class SwipeMenu {
    private final Context context;
    /**
     * getMenuItems returns this list as it is, so callers see the live list and can change it.
     */
    private final List<SwipeMenuItem> items = new ArrayList<>();
    private final int viewType;

    public SwipeMenu(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public Context getContext() {
        return context;
    }

    /**
     * View type of the adapter rows this menu belongs to.
     */
    public int getViewType() {
        return viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
