/*
 * Click handler made for each row by BaseRecyclerAdapter.onBindViewHolder; it passes the position
 * and item captured at bind time, with the clicked view, to the adapter's listener.
 */
package app.adapter;

import android.view.View;

class ItemClickListener2 implements View.OnClickListener {
    final BaseRecyclerAdapter adapter;
    final int position;
    final Object item;

    ItemClickListener2(BaseRecyclerAdapter adapter, int position, Object item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener field is read at click time, so replacing it affects rows that are already
        // bound.
        adapter.listener.onItemClick(position, view, item);
    }
}
