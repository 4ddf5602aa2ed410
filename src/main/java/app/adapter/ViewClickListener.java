/*
 * Forwards a click on a place row to the PlaceAdapter's listener, with the bound position and the
 * clicked view.
 */
package app.adapter;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
    final int position;
    final PlaceAdapter owner;

    ViewClickListener(PlaceAdapter placeAdapter, int i) {
        this.owner = placeAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        this.owner.listener.onItemClick(this.position, view);
    }
}
