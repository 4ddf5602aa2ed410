/*
 * Converts a tap from view to map coordinates and moves the go-to marker there. It redraws the map
 * only when the overlay layer reports that it handled the tap.
 */
package com.yg.mapfactory.view;

import android.graphics.PointF;
import android.view.View;

/**
 * 地图触摸事件处理
 */
class MapTouchHandler implements MapTouchCallback {
    final WholeMapView mapView;

    MapTouchHandler(WholeMapView v) {
        mapView = v;
    }

    @Override
    public void onMapTap(View view, float x, float y) {
        PointF point = mapView.toMapPoint(x,y);

        mapView.goToLayer.setGoToPoint(point);

        if (mapView.overlayView.handleTap(point)){
            mapView.redrawMap();
        }
    }
}
