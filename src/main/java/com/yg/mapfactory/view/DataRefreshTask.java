/*
 * Pushes the view's stored FloorPlan into its image, wall, overlay and go-to layers, refreshes
 * wall data in mode 0, fits the map on first show and notifies the listener.
 */
package com.yg.mapfactory.view;

/**
 * 地图数据加载完成后刷新视图
 */
class DataRefreshTask implements Runnable {
    final WholeMapView mapView;

    DataRefreshTask(WholeMapView v) {
        mapView = v;
    }

    @Override
    public void run() {
        // imgInfo is assigned only after a non-null render, so it is null until the first render
        // succeeds.
        if (mapView.imgInfo == null) {
            return;
        }

        mapView.mapImageView.setData(mapView.imgInfo);
        mapView.wallView.setData(mapView.imgInfo);
        mapView.overlayView.setData(mapView.imgInfo);
        mapView.goToLayer.setData(mapView.imgInfo);

        if (mapView.operatingMode == 0) {
            mapView.refreshWallData();
        }

        if (mapView.firstShow) {
            mapView.fitMapToView();
            // When the style shows a track, firstShow stays true, so every refresh fits the map
            // again.
            if (!mapView.style.showTrack) {
                mapView.firstShow = false;
            }
        }

        if (mapView.listener != null) {
            mapView.listener.onFloorChanged(mapView.imgInfo);
        }
    }
}
