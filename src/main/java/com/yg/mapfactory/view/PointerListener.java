package com.yg.mapfactory.view;

/**
 * Callback for pointer updates.
 */
interface PointerListener {

    /**
     * Called when a pointer moves
     */
     void onPointerMove(float x, float y);

    /**
     * Called when the scale changes.
     */
     void onPointerScale(float scale, float focusX, float focusY);

    /**
     * Called when a new rectangle is defined by pointer movements.
     */
    void onPointerRect(float x0, float y0, float x1, float y1);
}
