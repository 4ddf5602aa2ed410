/*
 * Sends a tap on a news row's detail icon to the adapter's listener. It passes the row position
 * captured at bind time and that row's detail image view.
 */
package app.adapter;

import android.view.View;

class HolderClickListener implements View.OnClickListener {
    final NewsAdapter.ViewHolder holder;

    final int position;
    final NewsAdapter owner;

    HolderClickListener(NewsAdapter newsAdapter, int i, NewsAdapter.ViewHolder viewHolder) {
        this.owner = newsAdapter;
        this.position = i;
        this.holder = viewHolder;
    }

    public void onClick(View view) {
        this.owner.listener.onDetailClick(this.position, this.holder.detailImage);
    }
}
