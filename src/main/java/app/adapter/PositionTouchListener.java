/*
 * Reports a delete request for a news row when a touch on its delete button ends.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

class PositionTouchListener implements View.OnTouchListener {
    final int position;
    final NewsAdapter owner;

    PositionTouchListener(NewsAdapter newsAdapter, int i) {
        this.owner = newsAdapter;
        this.position = i;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP, so the callback fires once, on release. Returning
        // true consumes every event of the touch.
        if (1 == motionEvent.getAction()) {
            this.owner.listener.onDeleteClick(this.position);
        }
        return true;
    }
}
