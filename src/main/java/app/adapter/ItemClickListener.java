package app.adapter;

import android.view.View;

/**
 * Row click handler attached by ListAdapter2.getView. It forwards the bound position, its item and
 * the clicked view to the adapter's OnItemClickListener, and ignores clicks on positions past the
 * end of the current list.
 */
class ItemClickListener implements View.OnClickListener {
    final ListAdapter2 adapter;

    final int position;

    ItemClickListener(ListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.items.size() > position) {
            adapter.itemClickListener.onItemClick(position, adapter.items
                    .get(position), v);
        }
    }
}
