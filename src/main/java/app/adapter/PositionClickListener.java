/*
 * Reports a click on a news row's delete button to the adapter listener, with the position
 * captured at bind time.
 */
package app.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final int position;
    final NewsAdapter owner;

    PositionClickListener(NewsAdapter newsAdapter, int i) {
        this.owner = newsAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        this.owner.listener.onDeleteClick(this.position);
    }
}
