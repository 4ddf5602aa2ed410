/*
 * A flat bar that draws a line from the left edge across progress out of 100 of its width, as
 * thick as the view is tall, over a background color. The fill color (attribute 0) and background
 * color (attribute 1) come from styled attributes, with fallbacks. setSchedule clamps the value,
 * redraws, and hides the bar at 100.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import app.map.ResourceIds.StyleableIds;

public class ProgressBar extends View {

    private Paint paint;

    private final int max = 100;
    private int progress = 0;
    private int fillColor;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.mProgressBar);
        int defcolor = 6205934;
        int defBgColor = 419430400;
        fillColor = a.getColor(0, defcolor);
        int bgColor = a.getColor(1, defBgColor);

        paint.setColor(fillColor);
        // Forces full opacity whatever alpha the fill color carried.
        paint.setAlpha(255);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setBackgroundColor(bgColor);
        a.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        // A stroke as wide as the height, drawn along the vertical middle, fills the bar top to
        // bottom.
        paint.setStrokeWidth(height);
        // Multiplying before dividing keeps integer precision, e.g. width 400 and progress 25 give
        // 400 * 25 / 100 = 100 pixels.
        final int targetWidth = (width * progress) / max;
        canvas.drawLine(0, height / 2, targetWidth, height / 2, paint);
    }

    /**
     * Values outside 0 to 100 are clamped, so 150 becomes 100 and the bar is hidden, while -5
     * becomes 0 and the bar stays visible.
     */
    public void setSchedule(int schedule) {
        if (schedule > 100) {
            schedule = 100;
        }
        if (schedule < 0) {
            schedule = 0;
        }
        progress = schedule;
        invalidate();
        if (schedule == 100) {
            // At 100 the view is GONE; any later value below 100 makes it VISIBLE again.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

}
