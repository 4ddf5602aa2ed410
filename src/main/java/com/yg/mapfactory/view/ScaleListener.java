package com.yg.mapfactory.view;

/**
 * 用户接口：缩放
 */
public interface ScaleListener {

    /**
     * 缩放
     *
     * @param scale  缩放值
     * @param focusX 焦点X
     * @param focusY 焦点Y
     */
    void onScale(float scale, float focusX, float focusY);
}
