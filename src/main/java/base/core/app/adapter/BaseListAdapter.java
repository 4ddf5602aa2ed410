/*
 * Adds nothing to ListAdapter2 but its name; the constructor forwards context, items and layout id
 * unchanged.
 */
package base.core.app.adapter;

import android.content.Context;

import app.adapter.ListAdapter2;

import java.util.List;

/**
 * List adapter over a list of items, each row inflated from one layout and filled by bindItem.
 * The row helpers (setText, findView, ...) are ListAdapter2's.
 */
public abstract class BaseListAdapter<T> extends ListAdapter2<T> {

    public BaseListAdapter(Context context, List<T> items, int layoutResId) {
        super(context, items, layoutResId);
    }
}
