/*
 * Double-tap toggles between minimum and mid zoom, centred on the tap point.
 */
package com.yg.mapfactory.view;

import android.view.MotionEvent;

/**
 * 双击
 */
public class ToggleZoomDoubleTapListener implements DoubleTapListener {

    private MapAttacher attacher;
    /**
     * Set only by the constructor. When it is true, every double tap zooms to the minimum scale.
     */
    private boolean toggled = false;

    public ToggleZoomDoubleTapListener(MapAttacher attacher) {
        this.attacher = attacher;
    }

    public ToggleZoomDoubleTapListener(MapAttacher attacher, boolean toggled) {
        this.attacher = attacher;
        this.toggled = toggled;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        try {
            float scale = attacher.getScale();
            float x = ev.getX();
            float y = ev.getY();

            // A scale within 2% of the minimum counts as the minimum. With min 1.0, scale 1.01
            // zooms to mid and scale 1.5 goes back to min.
            if (scale <= attacher.getMinScale() * 1.02f && scale >= attacher.getMinScale() * 0.98f && !toggled) {
                attacher.zoomTo(attacher.getMidScale(), x, y, true);
            } else {
                attacher.zoomTo(attacher.getMinScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return true;
    }
}
