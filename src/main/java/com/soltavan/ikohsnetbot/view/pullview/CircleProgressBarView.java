/*
 * Keeps progress clamped to 0..max and redraws only when a value changes. onDraw fits the largest
 * centred square into the padded area and draws a light grey track ring. Over the track it draws
 * an arc of 360 * progress / max degrees.
 */
package com.soltavan.ikohsnetbot.view.pullview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from 12 o'clock as progress goes from 0 to max; shows how far the list
 * has been pulled.
 */
public class CircleProgressBarView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int max = 100;
    private int progress;

    public CircleProgressBarView(Context context) {
        super(context);
        init();
    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Both rings share a 2 dp stroke, so the arc lies exactly over the track.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0xFE, 0x72, 0x52));
    }

    public void setMax(int max) {
        // Zero or negative values are ignored, which keeps the division by max in onDraw from ever
        // seeing 0.
        if (max > 0 && max != this.max) {
            this.max = max;
            invalidate();
        }
    }

    public int getMax() {
        return max;
    }

    /**
     * Values past max draw a full ring; negative values an empty one.
     */
    public void setProgress(int progress) {
        // Example with max 100: 150 is stored as 100 and -5 as 0.
        int value = Math.max(0, Math.min(max, progress));
        if (value != this.progress) {
            this.progress = value;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to a 24 dp square when the parent leaves the size open.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets by half the stroke so the stroke, centred on the oval's edge, stays inside the
        // view.
        float half = trackPaint.getStrokeWidth() / 2;
        float side = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square along the longer side. Example: a padded area of 100 x 60 gives side
        // 60 and a left offset of 20.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2;
        arcBounds.set(left + half, top + half, left + side - half, top + side - half);
        canvas.drawOval(arcBounds, trackPaint);
        // -90 starts the arc at 12 o'clock, since Android angles start at 3 o'clock and grow
        // clockwise. Using 360f keeps the sweep fractional; for example, 25 of 100 sweeps 90
        // degrees, to 3 o'clock.
        canvas.drawArc(arcBounds, -90, 360f * progress / max, false, progressPaint);
    }
}
