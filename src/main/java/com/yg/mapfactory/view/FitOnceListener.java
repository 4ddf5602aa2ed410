/*
 * Zooms the map to its fit scale, centred on the view, just before a draw, then unregisters itself
 * so the fit happens only once.
 */
package com.yg.mapfactory.view;

import android.view.ViewTreeObserver;

/**
 * 首次绘制前缩放地图以适应视图，随后移除自身
 */
class FitOnceListener implements ViewTreeObserver.OnPreDrawListener {
    final WholeMapView mapView;

    FitOnceListener(WholeMapView v) {
        mapView = v;
    }

    @Override
    public boolean onPreDraw() {
        mapView.attacher.zoomTo(mapView.attacher.getFitScale(), 0.5f, 0.5f);
        mapView.mapImageView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning false cancels this draw pass, so the next pass draws at the new zoom.
        return false;
    }
}
