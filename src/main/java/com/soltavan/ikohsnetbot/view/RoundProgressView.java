/*
 * Draws a circular progress indicator: a filled disc, a stroked ring showing progress as an arc
 * running clockwise from the top, and the progress number centred on it. onSizeChanged derives
 * every size from the smaller view dimension and builds the ring path. setProgress only replaces
 * the dash effect and the text, so arc length uses the circumference from the last size change.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class RoundProgressView extends View {

    private Paint textPaint;
    private final Rect textBounds = new Rect();

    private Paint trackPaint;
    private Paint progressPaint;
    private Path progressPath;
    private Matrix rotateMatrix;
    private int progress = 50, max = 100;
    private String progressText = String.valueOf(progress);
    private float strokeWidth;
    private float circumference;
    private float radius;
    private int viewWidth;
    private int viewHeight;

    public RoundProgressView(Context context) {
        super(context);
        initPaints();
        initRotate();
    }

    public RoundProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        initRotate();
    }

    public RoundProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        initRotate();
    }

    private void initPaints() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(Color.WHITE);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(Color.BLUE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPath = new Path();
    }

    /**
     * The circle path starts on the positive x axis; rotating it by -90 degrees about the origin
     * moves that start to the top.
     */
    private void initRotate() {
        rotateMatrix = new Matrix();
        rotateMatrix.postRotate(-90, 0, 0);
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing in coordinates centred on the view lets the disc, the ring path and the text all
        // use the origin.
        canvas.translate(viewWidth / 2f, viewHeight / 2f);
        canvas.drawCircle(0, 0, radius - strokeWidth / 2, trackPaint);
        canvas.drawPath(progressPath, progressPaint);
        // x is offset by half the text width. y subtracts exactCenterY of the bounds, which lies
        // above the baseline, so the text's visual centre lands on the origin.
        canvas.drawText(progressText, -textBounds.width() / 2, -textBounds.exactCenterY(), textPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (viewWidth != w || viewHeight != h) {
            viewWidth = w;
            viewHeight = h;
            // Example for a 200 x 200 view: stroke 10, ring radius 95 so the stroke's outer edge
            // touches the view edge, and text size 40.
            strokeWidth = Math.min(w, h) / 20f;
            radius = Math.min(w, h) / 2f - strokeWidth / 2;

            textPaint.setTextSize(4 * strokeWidth);
            textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);

            progressPath.reset();
            progressPath.addCircle(0, 0, radius, Path.Direction.CW);
            progressPath.transform(rotateMatrix);

            progressPaint.setStrokeWidth(strokeWidth);
            circumference = (float) (2 * radius * Math.PI);
            // The dash pattern draws progress/max of the circumference and then leaves a gap of
            // one full circumference, so a single arc shows. For radius 95 the circumference is
            // about 596.9, and progress 25 of 100 draws about 149.2.
            progressPaint.setPathEffect(new DashPathEffect(new float[]{progress * circumference / max, circumference}, 0));
        }
    }

    public void setProgress(int max, int progress) {
        // Progress is clamped to 0..max. Before the first size change circumference is 0, so the
        // dash has zero length until onSizeChanged rebuilds it from the stored values.
        progress = Math.min(Math.max(progress, 0), max);
        if (this.max != max || this.progress != progress) {
            this.max = max;
            this.progress = progress;
            progressText = String.valueOf(progress);
            textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
            progressPaint.setPathEffect(new DashPathEffect(new float[]{progress * circumference / max, circumference}, 0));
            postInvalidate();
        }
    }

}
