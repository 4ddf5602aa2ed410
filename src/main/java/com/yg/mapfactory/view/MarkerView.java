/*
 * Draws the robot marker with a pulsing halo and the go-to target icon with expanding rings, on
 * top of the map layers. Positions arrive in map-bitmap coordinates (the robot point from the
 * FloorPlan given to setData, the target from the MapOverlays or from setGoToPoint) and
 * updateMarkers converts them to view coordinates whenever the plan, the overlays or the transform
 * from updateTransform changes. The mode set through setOperatingM decides where the target comes
 * from: in mode 4 only setGoToPoint sets it, and in other modes it follows the overlay data. A
 * ValueAnimator drives the halo radius, while the target rings take their timing from the wall
 * clock and keep the view redrawing themselves.
 */
package com.yg.mapfactory.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import app.map.FloorPlan;
import app.map.MapOverlays;
import app.map.MapStyle;
import d.e.a.geometry.WallGeometry;

@SuppressLint("ViewConstructor")
public class MarkerView extends View {
    /**
     * Shared by the halo, the robot dot and the go-to icon, so each draw step sets the colour and
     * alpha it needs before using it.
     */
    private Paint fillPaint;
    private Paint strokePaint;

    private float markerRadius;
    private MapStyle config;

    private Matrix matrix = new Matrix();
    private float[] matrixValues = new float[9];
    private RectF mapRect;
    /**
     * robotPoint and goToPixel hold view coordinates, rewritten in place by updateMarkers;
     * goToPoint holds the target in bitmap coordinates.
     */
    private PointF robotPoint = new PointF();
    private Bitmap goToIcon;
    private PointF goToPoint;
    /**
     * Only 4 and 8 are tested: 4 lets setGoToPoint own the target, and 8 hides the robot.
     */
    private int mode;

    public long pulseDuration = 2000L;
    /**
     * Written by PulseUpdateListener on each animation frame and read by drawRobotHalo.
     */
    float pulseRadius;
    private FloorPlan imgInfo;
    private PointF goToPixel = new PointF();

    private MapOverlays wallData;

    private ValueAnimator pulseAnimator;

    public MarkerView(Context context, MapStyle config) {
        super(context);
        this.config = config;
        initPaints();
        startPulse();
    }

    private void initPaints() {
        float density = getResources().getDisplayMetrics().density;
        // The dot radius is 4 dp, e.g. 11 px at density 2.75; the halo pulses between this and
        // twice it.
        markerRadius = 4f * density;

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(4f);
        strokePaint.setStyle(Paint.Style.STROKE);
        
        // 加载目标点图标
        goToIcon = BitmapFactory.decodeResource(getResources(), config.locateResId);
    }

    private void startPulse() {
        if (config.showTrack) {
            return;
        }
        // Animates the radius r to 2r and back to r in one 2000 ms cycle, repeating until the view
        // is detached.
        ValueAnimator animator = ValueAnimator.ofFloat(markerRadius, markerRadius * 2, markerRadius);
        pulseAnimator = animator;
        animator.setDuration(2000L);
        animator.addUpdateListener(new PulseUpdateListener(this));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow cancels the animator, which leaves it not started, so a view
        // attached again restarts its pulse here.
        if (pulseAnimator != null && !pulseAnimator.isStarted()) {
            pulseAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void updateTransform(RectF rect, Matrix ma) {
        if (mapRect == null) {
            mapRect = new RectF();
        }
        mapRect.set(rect);
        // An identity matrix is treated like null, so both forms of the same transform compare as
        // equal below.
        if (ma != null && ma.isIdentity()) {
            ma = null;
        }
        // The stored matrix is copied only when it differs: a null input resets it to identity
        // through Matrix.set(null).
        if (ma == null && !this.matrix.isIdentity() || ma != null && !this.matrix.equals(ma)) {
            this.matrix.set(ma);
            this.matrix.getValues(matrixValues);
        }
        updateMarkers();
    }

    /**
     * Both points are mapped through mapRect and config.defaultColor, which WholeMapView sets to
     * the bitmap resolution; nothing is mapped until updateTransform has supplied mapRect.
     */
    private void updateMarkers() {
        if (imgInfo != null && imgInfo.getRobotPoint() != null && mapRect != null) {
            int baseSize = config.defaultColor;
            WallGeometry.mapPoint(mapRect, baseSize, baseSize, imgInfo.getRobotPoint(), robotPoint, 0.5F, 0.5F);
        }

        if (goToPoint != null && mapRect != null) {
            int baseSize = config.defaultColor;
            WallGeometry.mapPoint(mapRect, baseSize, baseSize, goToPoint, goToPixel, 0.5F, 0.5F);
        }
        invalidate();
    }

    public void setData(FloorPlan imgInfo) {
        this.imgInfo = imgInfo;
        updateMarkers();
    }

    public void setData(MapOverlays data) {
        if (data == null) {
            return;
        }
        this.wallData = data;
        // In mode 4 the target set by setGoToPoint is kept and the new overlay data does not
        // overwrite it.
        if (mode != 4) {
            goToPoint = data.getGoToPoint();
            updateMarkers();
        }
    }

    public void setGoToPoint(PointF goToPoint) {
        // Outside mode 4 the call is ignored.
        if (mode == 4) {
            this.goToPoint = goToPoint;
            updateMarkers();
        }
    }

    public PointF getGoToPoint() {
        return goToPoint;
    }

    public void clearGoTo() {
        // Only invalidates, since there is no point left to map.
        goToPoint = null;
        invalidate();
    }

    public void setOperatingM(int mode) {
        this.mode = mode;
        // Leaving mode 4 brings back the target from the last overlay data.
        if (mode != 4 && wallData != null) {
            this.goToPoint = wallData.getGoToPoint();
            updateMarkers();
        }
    }

    /**
     * 获取脉冲动画的进度
     *
     * @param durationTime 脉冲动画持续时间
     * @return 0～1
     */
    public float getPulseProgress(long durationTime) {
        // Uses the wall clock, so all markers share one phase, e.g. with durationTime 1500 and the
        // time ending in ...2250 the elapsed part is 750 and the result 0.5; a durationTime of 0
        // throws ArithmeticException.
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime % durationTime;

        return (float) elapsedTime / durationTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until a FloorPlan is set neither the robot nor the go-to target is drawn.
        if (imgInfo == null) {
            return;
        }
        drawRobot(canvas);
        drawGoTo(canvas);
    }

    /**
     * 绘制脉冲动画
     */
    private void drawRobotHalo(Canvas canvas) {
        fillPaint.setColor(config.historyMapColor);
        // Integer arithmetic gives 51 * 2 = 102, so the halo is drawn at about 40% opacity over
        // the dot.
        fillPaint.setAlpha(255 / 5 * 2);
        canvas.drawCircle(robotPoint.x, robotPoint.y, pulseRadius, fillPaint);
    }

    /**
     * 绘制机器人
     */
    private void drawRobot(Canvas canvas) {
        // Mode 8 hides the robot; otherwise it is drawn only when drawBorder is set, which
        // WholeMapView's setShowTrack controls.
        if (mode == 8) {
            return;
        }
        if (config.drawBorder) {
            if (imgInfo.getRobotPoint() == null) {
                return;
            }
            fillPaint.setColor(config.trackColor);
            canvas.drawCircle(robotPoint.x, robotPoint.y, markerRadius, fillPaint);
            drawRobotHalo(canvas);
        }
    }


    /**
     * 绘制 goto 点绘制点击到点的动画
     *
     */
    private void drawGoTo(Canvas canvas) {
        if (goToPoint == null || goToIcon == null) {
            return;
        }
        final float progress;
        // Reset to opaque because drawRobotHalo leaves fillPaint at alpha 102.
        fillPaint.setAlpha(255);
        strokePaint.setColor(config.obstaclesColor);
        strokePaint.setAlpha(255);
        
        canvas.drawBitmap(goToIcon,
            goToPixel.x - goToIcon.getWidth() / 2F,
            goToPixel.y - goToIcon.getHeight() / 2F, fillPaint);

        long duration = 1500L;
        // progress runs from 0 to just under 2 over a 1500 ms cycle: the first half grows the
        // outer ring and the second half grows the inner ring.
        progress = getPulseProgress(duration) * 2;

        final float centerX = goToPixel.x;
        // The rings are centred on the bottom edge of the icon, which is drawn centred on
        // goToPixel.
        final float centerY = goToPixel.y + goToIcon.getHeight() / 2F;
        final float halfWidth = goToIcon.getWidth() / 2f;
        final float halfWidth2 = goToIcon.getWidth() / 4f;
        final float halfHeight = goToIcon.getHeight() / 6f;
        final float halfHeight2 = goToIcon.getHeight() / 12f;
        
        final float left = centerX - halfWidth;
        final float top = centerY - halfHeight;
        final float right = centerX + halfWidth;
        final float bottom = centerY + halfHeight;

        if (progress <= 1f) {
            // Example with a 40x60 icon (half axes 20 and 10): at progress 0.5 the ring has half
            // axes 10 and 5 and alpha 255 - 31 = 224.
            strokePaint.setAlpha(255 - (int) (127 * progress / 2));
            final float scaledWidth = halfWidth * progress;
            final float scaledHeight = halfHeight * progress;
            canvas.drawOval(new RectF(centerX - scaledWidth, centerY - scaledHeight,
                centerX + scaledWidth, centerY + scaledHeight), strokePaint);
        } else {
            // In the second half the outer ring stays at full size with half opacity.
            strokePaint.setAlpha(127);
            canvas.drawOval(new RectF(left, top, right, bottom), strokePaint);
        }

        if (progress >= 1f && progress <= 2f) {
            strokePaint.setAlpha(255 - (int) (127 * (progress - 1)));
            // The inner ring grows from a quarter of the icon width at progress 1 to half at 2,
            // matching the outer ring; at 1.5 its alpha is 255 - 63 = 192.
            final float scaledWidth2 = halfWidth2 * progress;
            final float scaledHeight2 = halfHeight2 * progress;
            canvas.drawOval(new RectF(centerX - scaledWidth2, centerY - scaledHeight2,
                centerX + scaledWidth2, centerY + scaledHeight2), strokePaint);
        }
        // Redrawing from onDraw keeps the rings animating on every frame, except when showTrack is
        // set.
        if (!this.config.showTrack) {
            invalidate();
        }
    }
}
