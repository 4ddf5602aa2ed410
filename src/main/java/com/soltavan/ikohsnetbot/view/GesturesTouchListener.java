/*
 * Touch listener for GesturesSlidingView that records touch coordinates, counts presses in
 * direction to detect a second press within 300 ms, and calls detectSwipe on release. It writes
 * the view's fields directly and consumes every event.
 */
package com.soltavan.ikohsnetbot.view;

import android.view.MotionEvent;
import android.view.View;

class GesturesTouchListener implements View.OnTouchListener {
    final GesturesSlidingView gesturesView;

    GesturesTouchListener(GesturesSlidingView view) {
        this.gesturesView = view;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                gesturesView.startY = event.getX();
                gesturesView.startX = event.getY();
                gesturesView.currentY = gesturesView.startY;
                gesturesView.currentX = gesturesView.startX;
                // direction counts presses: at 1 a window opens at pressTime, and at 2 the gap
                // since pressTime is checked.
                gesturesView.direction++;
                if (1 != gesturesView.direction) {
                    if (2 == gesturesView.direction) {
                        gesturesView.lastTapTime = System.currentTimeMillis();
                        // Example: presses at 1000 and 1200 ms are 200 ms apart, so gesture 4
                        // fires if the last gesture was more than 300 ms earlier. A second press
                        // at 1500 ms would instead open a new window at 1500.
                        if (gesturesView.lastTapTime - gesturesView.pressTime < 300L) {
                            if (gesturesView.lastTapTime - gesturesView.lastGestureTime > 300L)
                                gesturesView.notifyGesture(4);
                            gesturesView.direction = 0;
                            gesturesView.pressTime = 0L;
                        } else {
                            gesturesView.pressTime = gesturesView.lastTapTime;
                            gesturesView.direction = 1;
                        }
                        gesturesView.lastTapTime = 0L;
                        break;
                    }
                } else {
                    gesturesView.pressTime = System.currentTimeMillis();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                gesturesView.currentY = event.getX();
                gesturesView.currentX = event.getY();
                gesturesView.touching = true;
                break;
            case MotionEvent.ACTION_UP:
                gesturesView.detectSwipe();
                gesturesView.touching = false;
                break;
        }


        // Returning true keeps MOVE and UP events coming to this listener.
        return true;
    }
}
