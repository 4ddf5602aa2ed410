package com.yg.mapfactory.view;

import android.view.MotionEvent;

/**
 * 接口：地图触摸回调，坐标为视图坐标
 */
public interface OnTouchCallback {

    /**
     * 单击确认
     */
    void onSingleTap(MotionEvent e, float x, float y);

    /**
     * 手指按下
     */
    void onDown(float x, float y);

    /**
     * 手指抬起
     */
    void onUp();
}
