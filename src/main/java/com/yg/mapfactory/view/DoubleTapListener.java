/*
 * Callback given a double-tap MotionEvent that returns a boolean result.
 */
package com.yg.mapfactory.view;

import android.view.MotionEvent;

public interface DoubleTapListener {

    boolean onDoubleTap(MotionEvent ev);
}
