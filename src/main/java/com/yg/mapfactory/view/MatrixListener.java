package com.yg.mapfactory.view;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * 接口：坐标变化
 */
public interface MatrixListener {

    /**
     * 图片移动
     *
     * @param bitmapRect P2V Matrix Rect
     * @param matrix     P2V Matrix
     */
    void onMatrixChanged(RectF bitmapRect, Matrix matrix);
}
