/*
 * Draws one expanding, fading ring centred in the view as a repeating ripple. start records the
 * start time; stop zeroes it, after which onDraw draws nothing. While running, each frame derives
 * radius and alpha from the time since start modulo 2000 ms and invalidates again, so the ring
 * loops until stopped.
 */
package com.soltavan.ikohsnetbot.activity.simple.gyro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import app.map.ResourceIds;

public class GyroWaterView extends View {
    private final Paint paint = new Paint();
    private float startRadius;
    private float endRadius;
    private float radiusRange;
    private float density;
    private float strokeWidth;
    private long startTime = 0L;//默认状态为不运行
    private boolean running = false;//默认状态为不运行

    public GyroWaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyAttributes(context, attrs);
    }

    public GyroWaterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.applyAttributes(context, attrs);
    }

    /**
     * Sizes are diameters in dp. At density 2 the defaults 52 and 72 give a start radius of 52 px
     * and an end radius of 72 − 2 = 70 px, which keeps the stroke inside the outer edge.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        this.density = this.getResources().getDisplayMetrics().density;
        TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.GyroWaterView);

        int innerSize = attributes.getInteger(1, 52);
        int outerSize = attributes.getInteger(0, 72);
        this.strokeWidth = 1.0F * this.density;
        this.startRadius = (float)innerSize * this.density / 2.0F;
        this.endRadius = this.density * (float)outerSize / 2.0F - this.strokeWidth;
        this.radiusRange = this.endRadius - this.startRadius;
        this.paint.setColor(-2172458);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        attributes.recycle();
    }

    /**
     * Fraction of the current 2000 ms cycle since start, in [0, 1).
     */
    private float elapsedFraction() {
        long currentMillis = System.currentTimeMillis();
        long elapsedTime = currentMillis - this.startTime;
        long modTime = elapsedTime % 2000L;
        return (float)modTime / 2000.0F;
    }

    public void start() {
        this.startTime = System.currentTimeMillis();
        this.running = true;
        this.invalidate();
    }

    public void stop() {
        this.startTime = 0L;
        this.running = false;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(this.startTime == 0L) {
            return;
        }
        float elapsed = this.elapsedFraction();
        float fraction = 1.0F - elapsed;
        // Alpha falls from 127 at the start of the cycle to 0 at its end; halfway through it is
        // 63.
        int alpha = (int)(fraction * 50.0F * 255.0F / 100.0F);
        this.paint.setAlpha(alpha);
        // Radius moves linearly from startRadius to endRadius over the cycle.
        canvas.drawCircle((float)(this.getWidth() / 2), (float)(this.getHeight() / 2), this.startRadius + elapsed * this.radiusRange, this.paint);
        // Invalidating from onDraw keeps the ripple animating every frame until stop.
        this.invalidate();
    }

    /**
     * This colour's alpha is overwritten on the next frame.
     */
    public void setColor(@ColorInt int color) {
        this.paint.setColor(color);
    }

    public boolean isRunning() {
        return running;
    }
}
