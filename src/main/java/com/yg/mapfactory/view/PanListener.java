package com.yg.mapfactory.view;

/**
 * 用户接口：平移监听
 */
public interface PanListener {

    /**
     * 平移
     */
    void onPan(float fx, float fy);
}
