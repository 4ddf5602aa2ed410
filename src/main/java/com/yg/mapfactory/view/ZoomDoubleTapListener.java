/*
 * Double-tap steps the zoom from min to mid to max, centred on the tap point.
 */
package com.yg.mapfactory.view;

import android.view.MotionEvent;

/**
 * 双击放大
 */
public class ZoomDoubleTapListener implements DoubleTapListener {

    private MapAttacher attacher;

    public ZoomDoubleTapListener(MapAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        try {
            float scale = attacher.getScale();
            float x = ev.getX();
            float y = ev.getY();
            // With min 1, mid 2 and max 3, scale 0.9 goes to 1 and scale 1 goes to 2. Scale 2 or 3
            // goes to 3, so repeated taps stay at max.
            if (scale <= attacher.getMinScale() * 0.99f) {
                attacher.zoomTo(attacher.getMinScale(), x, y, true);
            } else if (scale >= attacher.getMinScale() * 0.99f && scale <= attacher.getMidScale() * 0.99f) {
                attacher.zoomTo(attacher.getMidScale(), x, y, true);
            } else {
                attacher.zoomTo(attacher.getMaxScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return true;
    }
}
