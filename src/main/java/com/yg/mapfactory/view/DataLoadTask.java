/*
 * Renders the view's map data with its style, resolution and name into a FloorPlan, stores it on
 * the view and posts the view's reload task to its main handler.
 */
package com.yg.mapfactory.view;

import app.map.FloorPlan;
import app.map.MapRenderer;

/**
 * 数据渲染任务
 */
class DataLoadTask implements Runnable {
    final WholeMapView mapView;

    DataLoadTask(WholeMapView v) {
        mapView = v;

    }

    @Override
    public void run() {
        FloorPlan info = MapRenderer.render(mapView.style, mapView.mapBean, mapView.resolution, mapView.operatingMode != 8, mapView.mapName);

        // A null render leaves the previous floor plan in place and posts nothing.
        if (info == null) {
            return;
        }

        mapView.imgInfo = info;
        mapView.mainHandler.post(mapView.reloadTask);

    }
}
