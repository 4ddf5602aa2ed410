/*
 * Implemented by a caller to receive a tap together with the map view that was tapped.
 */
package com.yg.mapfactory.view;

import android.view.View;

/**
 * 接口：地图单击，坐标为视图坐标
 */
public interface MapTouchCallback {

    void onMapTap(View view, float x, float y);
}
