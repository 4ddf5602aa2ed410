package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Stand-in for the app's modified copy of PhotoView (com.github.chrisbanes.photoview; upstream
 * 2.1.3 is not served and its listener takes only the rectangle): the image's rectangle in view
 * coordinates and the matrix that draws it. The app's map views implement it; none registers one.
 */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF displayRect, Matrix matrix);
}
