/*
 * Sits between a SwipeMenuListView and the caller's adapter. getView wraps each row in a
 * SwipeMenuLayout, and every other call is passed straight through, so counts, ids, view types and
 * change notices all come from the wrapped adapter.
 */
package com.soltavan.ikohsnetbot.view.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the adapter given to a SwipeMenuListView: each row view it makes is put inside a
 * SwipeMenuLayout that carries the row's menu.
 */
class SwipeMenuAdapter implements WrapperListAdapter {
    private final ListAdapter adapter;
    private final SwipeMenuListView listView;

    SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        // ListView only hands back convert views of the same view type, so a reused layout already
        // has the right menu and only its content is refreshed.
        if (convertView instanceof SwipeMenuLayout) {
            // A reused row starts closed: its menu belonged to the row shown before.
            layout = (SwipeMenuLayout) convertView;
            listView.onRowReused(layout);
            // The wrapped adapter gets the old content view as its own convert view;
            // setContentView does nothing if the adapter returns that same view.
            layout.setContentView(adapter.getView(position, layout.getContentView(), parent));
        } else {
            View content = adapter.getView(position, null, parent);
            // A menu is built only for new layouts, so there is one per row view rather than one
            // per item.
            SwipeMenu menu = new SwipeMenu(listView.getContext(), adapter.getItemViewType(position));
            listView.createMenu(menu);
            layout = new SwipeMenuLayout(listView, content, menu);
        }
        // Set on every call, because a reused layout now shows another position; menu clicks and
        // swipe checks read it.
        layout.setPosition(position);
        return layout;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers are registered on the wrapped adapter, so its notifyDataSetChanged reaches the
        // list directly.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
