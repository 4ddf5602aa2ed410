/*
 * Loads every state image once at construction and rebuilds the hit bitmap whenever the size
 * changes. On each touch, the pixel under the finger becomes an index into both tables. selected
 * is the only state shared between touch handling and onDraw, and changing it is what triggers a
 * redraw.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Direction pad drawn from images. getClickRes is a hit map of the same shape as the images, each
 * direction painted in its own colour from getColors; touching a point shows the image of the
 * colour found there (same index in getImgs), and letting go shows the idle image, index 0.
 */
public abstract class AbstractSCtrlView extends View {

    private Drawable[] images;
    private int[] colors;
    private Bitmap hitMap;
    private int selected;

    public AbstractSCtrlView(Context context) {
        super(context);
        init();
    }

    public AbstractSCtrlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Hit map image resource.
     */
    protected abstract int getClickRes();

    /**
     * Colour of each state in the hit map; index 0 is the idle state.
     */
    protected abstract int[] getColors();

    /**
     * Image of each state, read in parallel with getColors.
     */
    protected abstract int[] getImgs();

    /**
     * Runs from the constructors, before a subclass's own fields are initialised, so getColors and
     * getImgs must not depend on them.
     */
    private void init() {
        colors = getColors();
        int[] resIds = getImgs();
        images = new Drawable[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            images[i] = getResources().getDrawable(resIds[i]);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the idle image's intrinsic size; a drawable without one reports -1, which is
        // clamped to 0, and resolveSize then lets the parent's spec decide.
        Drawable idle = images.length > 0 ? images[0] : null;
        int width = idle == null ? 0 : Math.max(0, idle.getIntrinsicWidth());
        int height = idle == null ? 0 : Math.max(0, idle.getIntrinsicHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (hitMap != null) {
            hitMap.recycle();
            hitMap = null;
        }
        // At zero size no map exists, and indexAt answers idle for every touch.
        if (w > 0 && h > 0) {
            // The hit map is drawn at the view's size, so touch points read it directly.
            hitMap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Drawable map = getResources().getDrawable(getClickRes());
            map.setBounds(0, 0, w, h);
            map.draw(new Canvas(hitMap));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected < images.length) {
            Drawable image = images[selected];
            image.setBounds(0, 0, getWidth(), getHeight());
            image.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moves are hit-tested too, so sliding from one direction to another switches the
                // image without lifting the finger.
                select(indexAt((int) event.getX(), (int) event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                select(0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int indexAt(int x, int y) {
        if (hitMap == null || x < 0 || y < 0 || x >= hitMap.getWidth() || y >= hitMap.getHeight()) {
            // A finger slid off the view, or a touch before layout, counts as idle.
            return 0;
        }
        // getPixel returns full ARGB, so table colours must carry the same alpha, and a blended
        // pixel at a region's edge matches nothing and gives idle. Example: with colors {idle,
        // red, green}, a green pixel returns 2 and images[2] is shown.
        int color = hitMap.getPixel(x, y);
        // Starts at 1 so the idle colour is never a hit, and stops at the shorter array so the
        // index is always valid for images.
        for (int i = 1; i < colors.length && i < images.length; i++) {
            if (colors[i] == color) {
                return i;
            }
        }
        return 0;
    }

    private void select(int index) {
        // Redraws only when the state really changes, since moves fire many times inside one
        // region.
        if (index != selected) {
            selected = index;
            invalidate();
        }
    }
}
