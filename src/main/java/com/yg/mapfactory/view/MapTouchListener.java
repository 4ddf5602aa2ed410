/*
 * Routes raw touch events on the edit view to its current tool. On a down, the point is stored,
 * converted and offered to dispatchDown. Moves then update the map point only while that call
 * returned true. Up or cancel hands the final point to dispatchUp. All gesture state lives in
 * fields of the MapEditView passed in, so the listener keeps none of its own and one view must own
 * it.
 */
package com.yg.mapfactory.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 编辑手势：按下时交给当前模式的编辑工具，工具接管后跟踪移动，抬起时提交。
 * A gesture no tool takes is left to the map image below for pan and zoom.
 */
class MapTouchListener implements View.OnTouchListener {
    private final MapEditView view;

    MapTouchListener(MapEditView view) {
        this.view = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Idle mode edits nothing, and no point can be converted before the first transform.
        if (view.operatingMode == 0) {
            return false;
        }
        // Event positions are floats, so rounding keeps the stored touch points in whole view
        // pixels: for example 10.6 becomes 11 and 10.4 becomes 10.
        int x = Math.round(event.getX());
        int y = Math.round(event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down and current fields start equal, and both are converted before dispatchDown
                // is asked, so a tool sees a complete point pair.
                view.downX = view.touchX = x;
                view.downY = view.touchY = y;
                view.toDownCoords();
                view.toMapCoords();
                // isDown records whether a tool took the gesture; while it is false, every later
                // event of the same gesture goes unclaimed.
                view.isDown = view.dispatchDown();
                view.invalidate();
                return view.isDown;
            case MotionEvent.ACTION_MOVE:
                if (!view.isDown) {
                    return false;
                }
                view.touchX = x;
                view.touchY = y;
                // Only the current point is reconverted on a move; the down point stays where the
                // gesture began.
                view.toMapCoords();
                view.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!view.isDown) {
                    return false;
                }
                view.touchX = x;
                view.touchY = y;
                // The end point is converted before dispatch, so the tool gets the final position
                // and not the last move.
                view.toMapCoords();
                // A cancelled gesture is not committed.
                view.isDown = event.getActionMasked() == MotionEvent.ACTION_UP;
                // isDown, set just above, is true here only for ACTION_UP, which is how an up is
                // told from a cancel.
                view.dispatchUp();
                // Cleared after dispatch so the next gesture starts with no tool holding it.
                view.isDown = false;
                view.invalidate();
                return true;
            default:
                // Other actions, such as a second pointer, are consumed only while a tool holds
                // the gesture.
                return view.isDown;
        }
    }
}
