package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the app's modified copy of PhotoView's attacher (com.github.chrisbanes.photoview;
 * upstream 2.1.3 is not served). It fits the image (or its crop) into the view, centred, and lets
 * the user zoom with two fingers (1x to 3x), drag, and double-tap back to the fit. Every change is
 * applied as the ImageView's matrix.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /** Crop as fractions of the image (left, top, right, bottom); empty means the whole image. */
    private float cropLeft = 1f, cropTop = 1f, cropRight = 0f, cropBottom = 0f;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getScale();
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, current * detector.getScaleFactor()));
                suppMatrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                suppMatrix.reset();
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * Fits the image (or its crop) into the view again and drops any zoom or drag. Call it after
     * the image or the view's size has changed.
     */
    public void update() {
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable d = imageView.getDrawable();
        int viewW = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewH = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewW > 0 && viewH > 0) {
            RectF source = sourceRect(d);
            RectF target = new RectF(0, 0, viewW, viewH);
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Shows only part of the image, given as fractions (0 to 1) of its width and height, scaled to
     * fit the view. An empty crop, such as (1, 1, 0, 0), shows the whole image.
     */
    public void setCrop(float left, float top, float right, float bottom) {
        cropLeft = left;
        cropTop = top;
        cropRight = right;
        cropBottom = bottom;
        update();
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    /**
     * The crop's rectangle in view coordinates, or null when the whole image is shown.
     */
    RectF getCropDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null || !hasCrop()) {
            return null;
        }
        RectF r = sourceRect(d);
        getDrawMatrix().mapRect(r);
        r.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        return r;
    }

    private boolean hasCrop() {
        return cropRight > cropLeft && cropBottom > cropTop;
    }

    private RectF sourceRect(Drawable d) {
        float w = d.getIntrinsicWidth();
        float h = d.getIntrinsicHeight();
        if (!hasCrop()) {
            return new RectF(0, 0, w, h);
        }
        return new RectF(cropLeft * w, cropTop * h, cropRight * w, cropBottom * h);
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private void applyMatrix() {
        Matrix m = getDrawMatrix();
        imageView.setImageMatrix(new Matrix(m));
        imageView.invalidate();
    }
}
