/*
 * Drives zoom and pan of an ImageView by owning its image matrix. Touch events go to a scale
 * detector and a gesture detector; their callbacks change the matrix and then call applyMatrix.
 * applyMatrix maps the drawable's bounds into view pixels (displayRect), shifts the matrix to keep
 * the image placed, then pushes it to the view and to the matrix listener. needsFit ties layout to
 * content: until both a view size and a drawable exist, resetZoom only raises the flag, and the
 * next layout change or update call does the fit. Call update whenever the drawable is replaced.
 */
package com.yg.mapfactory.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 缩放平移引擎。一个矩阵把图片像素映射到视图像素，所以 getScale() 就是每个图片像素对应的视图像素数；
 * 缩放限制在 [min, max] 之间。图片小于视图时居中，大于视图时不留空边。
 * <p>
 * Focus points of setScale and of the three-argument zoomTo are fractions of the view size (0.5 is
 * the centre); the four-argument zoomTo takes a point in view pixels, as a double tap gives it.
 */
public class MapAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Length in milliseconds of an animated zoom.
     */
    private static final long ZOOM_DURATION = 200L;

    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch buffer reused by getScale; each read overwrites it.
     */
    private final float[] matrixValues = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    /**
     * Defaults until setZoomRange is called. The fit scale is clamped into this range, so a large
     * image whose fit scale is below 0.25 still opens at 0.25 and overhangs the view.
     */
    private float minScale = 0.25f;
    private float midScale = 2.0f;
    private float maxScale = 8.0f;
    private boolean zoomable = true;
    /**
     * Set until the matrix has been fitted to a laid-out view and a drawable.
     */
    private boolean needsFit = true;
    /**
     * Starting at -1 makes the first drawable with a positive size count as new in update.
     */
    private int lastDrawableWidth = -1;
    private int lastDrawableHeight = -1;
    /**
     * Cancelled on each touch-down and each new zoom call, so a running animation does not keep
     * overriding a fresh gesture.
     */
    private ValueAnimator zoomAnimator;

    private DoubleTapListener doubleTapListener;
    private ImageSizeListener imageSizeListener;
    private MatrixListener matrixListener;
    private OnTouchCallback touchCallback;

    @SuppressLint("ClickableViewAccessibility")
    public MapAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // Double taps are handled by a ZoomDoubleTapListener bound to this attacher; this class
        // has no setter to replace it.
        doubleTapListener = new ZoomDoubleTapListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            // Returning true on down is what lets GestureDetector go on to report scrolls and taps
            // for the gesture.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // Called only after the double-tap timeout passes with no second tap, so a double tap
            // is never also reported as a single tap.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (touchCallback != null) {
                    touchCallback.onSingleTap(e, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return zoomable && doubleTapListener != null && doubleTapListener.onDoubleTap(e);
            }

            // Panning pauses while a pinch is in progress, so moving the pinch focus does not also
            // drag the image.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!zoomable || scaleDetector.isInProgress()) {
                    return false;
                }
                // distanceX is the previous position minus the new one, so it is negated to move
                // the image with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        // A NaN or infinite factor is dropped before it can reach the matrix.
                        if (!zoomable || Float.isNaN(factor) || Float.isInfinite(factor)) {
                            return false;
                        }
                        // The target is the current scale times the step, for example 2.0 × 1.1 =
                        // 2.2, and scaleAround then clamps it.
                        scaleAround(getScale() * factor, detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
    }

    //region Scale
    public float getScale() {
        // Reads the x scale only; every change shown here scales x and y equally with no rotation,
        // so this is the single zoom factor.
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMidScale() {
        return midScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    /**
     * Scale at which the whole image just fits the view; the minimum scale before layout.
     */
    public float getFitScale() {
        Drawable d = imageView.getDrawable();
        int vw = viewWidth();
        int vh = viewHeight();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || vw <= 0 || vh <= 0) {
            return minScale;
        }
        // A 1000 x 500 image in a 500 x 500 view gives min(0.5, 1.0) = 0.5: the width fits, and
        // applyMatrix centres the leftover height.
        return Math.min((float) vw / d.getIntrinsicWidth(), (float) vh / d.getIntrinsicHeight());
    }

    /**
     * Sets the three zoom levels, smallest first; the current scale is pulled into the new range.
     */
    public void setZoomRange(float min, float mid, float max) {
        // Equal values are allowed; setting all three to 1 fixes the zoom at one level.
        if (min > mid || mid > max) {
            throw new IllegalArgumentException("zoom range must be min <= mid <= max");
        }
        minScale = min;
        midScale = mid;
        maxScale = max;
        // Before the first fit, resetZoom will clamp anyway. After it, scaling to the current
        // scale around the view centre moves the scale into the new range, because scaleAround
        // clamps its target.
        if (!needsFit) {
            scaleAround(getScale(), viewWidth() / 2f, viewHeight() / 2f);
        }
    }

    /**
     * Off: gestures neither zoom nor pan; taps are still reported.
     */
    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    /**
     * Back to the fit scale, centred; waits for the layout when the view has no size yet.
     */
    public void resetZoom() {
        cancelZoomAnimation();
        // The fit needs both a drawable and a laid-out view, so the flag defers it to
        // onLayoutChange or update.
        if (!canFit()) {
            needsFit = true;
            return;
        }
        needsFit = false;
        Drawable d = imageView.getDrawable();
        // Clamped, so the fitted scale differs from getFitScale when the zoom range excludes it.
        float scale = clamp(getFitScale());
        matrix.reset();
        matrix.postScale(scale, scale);
        // The translation comes after the scale, so the scaled image is centred: a 400-wide image
        // at 0.5 in a 300-wide view gives (300 − 200) / 2 = 50.
        matrix.postTranslate((viewWidth() - d.getIntrinsicWidth() * scale) / 2f,
                (viewHeight() - d.getIntrinsicHeight() * scale) / 2f);
        applyMatrix();
    }

    /**
     * Zooms to scale around a focus given as fractions of the view width and height.
     */
    public void setScale(float scale, float focusX, float focusY) {
        cancelZoomAnimation();
        // Fractions become pixels here; a focus of 0.5 in a 1080-wide view is x = 540.
        scaleAround(scale, focusX * viewWidth(), focusY * viewHeight());
    }

    /**
     * Applies at once, with no animation.
     */
    public void zoomTo(float scale, float focusX, float focusY) {
        setScale(scale, focusX, focusY);
    }

    /**
     * Zooms to scale around a point in view pixels, animated or at once.
     */
    public void zoomTo(float scale, final float x, final float y, boolean animate) {
        cancelZoomAnimation();
        // Clamped once at the start, so the animation ends exactly on a scale it can reach instead
        // of stalling at a bound partway through.
        final float target = clamp(scale);
        if (!animate) {
            scaleAround(target, x, y);
            return;
        }
        // Animates the absolute scale. Each frame rescales from whatever the scale is at that
        // moment, so point x, y stays put unless applyMatrix has to shift the image to keep it
        // placed.
        zoomAnimator = ValueAnimator.ofFloat(getScale(), target);
        zoomAnimator.setDuration(ZOOM_DURATION);
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scaleAround((float) animation.getAnimatedValue(), x, y);
            }
        });
        zoomAnimator.start();
    }

    /**
     * Moves the image by dx, dy view pixels, as far as the bounds allow.
     */
    public void setTranslation(float dx, float dy) {
        // The shift is applied in full first; applyMatrix then pulls the image back if it would
        // open a gap, so a large dx stops at the edge.
        matrix.postTranslate(dx, dy);
        applyMatrix();
    }

    /**
     * Call after the drawable changes: reports its size and fits it when it is new.
     */
    public void update() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return;
        }
        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        // The size is reported on every call, even when the drawable has not changed.
        if (imageSizeListener != null) {
            imageSizeListener.onImageSized(imageView, w, h);
        }
        // A drawable of a new size gets a fresh fit. One of the same size keeps the current zoom
        // and pan, so a redrawn map of equal dimensions does not jump back.
        if (needsFit || w != lastDrawableWidth || h != lastDrawableHeight) {
            lastDrawableWidth = w;
            lastDrawableHeight = h;
            resetZoom();
        } else {
            applyMatrix();
        }
        // Before layout resetZoom only marks the fit; the layers still get the current rect.
        if (needsFit) {
            notifyMatrix();
        }
    }
    //endregion

    //region Listeners
    public void setImageSizeListener(ImageSizeListener imageSizeListener) {
        this.imageSizeListener = imageSizeListener;
    }

    public void setMatrixListener(MatrixListener matrixListener) {
        this.matrixListener = matrixListener;
    }

    public void setTouchCallback(OnTouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }
    //endregion

    //region Events
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no drawable the event is not consumed, so the view's own touch handling receives
        // it.
        if (imageView.getDrawable() == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch stops any running zoom animation, so the finger takes over from the
            // current matrix.
            cancelZoomAnimation();
            ViewParent parent = v.getParent();
            if (parent != null && zoomable) {
                // Stops a scrolling parent from taking the gesture away; skipped when zoom is off,
                // so the parent can still scroll.
                parent.requestDisallowInterceptTouchEvent(true);
            }
            if (touchCallback != null) {
                touchCallback.onDown(event.getX(), event.getY());
            }
        }
        // The scale detector sees each event first, so isInProgress is already up to date when
        // onScroll checks it.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Both up and cancel end a gesture, so every onDown is followed by an onUp.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && touchCallback != null) {
            touchCallback.onUp();
        }
        // Always consumed once a drawable exists, so the rest of the gesture's events keep
        // arriving.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a size change matters; a move that keeps width and height needs no refit and no
        // rebounding.
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return;
        }
        if (needsFit) {
            resetZoom();
        } else {
            // After the first fit, a resize keeps the current zoom and only re-applies the bounds
            // for the new size.
            applyMatrix();
        }
    }
    //endregion

    //region Matrix
    private void scaleAround(float scale, float focusX, float focusY) {
        float current = getScale();
        // A zero scale cannot be divided by, so the call does nothing.
        if (current <= 0) {
            return;
        }
        // Works by ratio: from scale 2 to a target of 3 the factor is 1.5, which postScale applies
        // around the focus.
        float factor = clamp(scale) / current;
        matrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    private float clamp(float scale) {
        return Math.max(minScale, Math.min(maxScale, scale));
    }

    private boolean canFit() {
        Drawable d = imageView.getDrawable();
        return d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                && viewWidth() > 0 && viewHeight() > 0;
    }

    /**
     * Keeps the image in view, then hands the matrix to the image and the listener.
     */
    private void applyMatrix() {
        // With no drawable there is nothing to place, so the matrix is neither applied nor
        // reported.
        if (!updateDisplayRect()) {
            return;
        }
        int vw = viewWidth();
        int vh = viewHeight();
        // Bounds need a view size; before layout the matrix is applied as it is.
        if (vw > 0 && vh > 0) {
            float dx = boundOffset(displayRect.left, displayRect.right, vw);
            float dy = boundOffset(displayRect.top, displayRect.bottom, vh);
            if (dx != 0 || dy != 0) {
                matrix.postTranslate(dx, dy);
                // Recomputed so the listener gets the rect after the correction.
                updateDisplayRect();
            }
        }
        imageView.setImageMatrix(matrix);
        notifyMatrix();
    }

    /**
     * Shift along one axis: centre an image smaller than the view, else close any gap at an edge.
     */
    private static float boundOffset(float start, float end, int viewSize) {
        float length = end - start;
        if (length <= viewSize) {
            // Centres a smaller image: length 200 in a 300 view, starting at 20, gives (300 − 200)
            // / 2 − 20 = 30, which moves the start to 50.
            return (viewSize - length) / 2f - start;
        }
        // For a larger image, a gap at the start edge is closed by moving that edge back to 0.
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            // A gap at the far edge: an end at 900 in a 1000 view shifts the image by 100.
            return viewSize - end;
        }
        return 0;
    }

    private boolean updateDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return false;
        }
        // Mapping the drawable's own bounds through the matrix gives where the image sits in view
        // pixels.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return true;
    }

    private void notifyMatrix() {
        if (matrixListener != null && updateDisplayRect()) {
            // The listener gets a copy of the rect, so it can keep it while displayRect is reused;
            // the matrix passed is the same live object.
            matrixListener.onMatrixChanged(new RectF(displayRect), matrix);
        }
    }

    private void cancelZoomAnimation() {
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
            zoomAnimator = null;
        }
    }

    private int viewWidth() {
        // Size inside the padding; every fit and bound calculation uses this, not the raw view
        // width.
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int viewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }
    //endregion
}
