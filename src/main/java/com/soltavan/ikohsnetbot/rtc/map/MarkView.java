/*
 * Draws the robot and charger markers from three inputs that may arrive in any order: the
 * displayed map rectangle, the MapBean with the bitmap size and the two points, and the
 * MarkStatus. onDraw() draws nothing until both the rectangle and the map are present. Points go
 * through MapCoordinates, and every animation is computed from the wall clock modulo a 2000 ms
 * period, with onDraw() invalidating itself so frames keep coming. All helpers share one Paint, so
 * each sets the color and alpha it needs before drawing.
 */
package com.soltavan.ikohsnetbot.rtc.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.MapBean;

/**
 * Overlay drawn over the map that marks the robot and charger positions, styled by the current
 * MarkStatus. It follows the map's displayed rectangle through onMatrixChanged().
 */
public class MarkView extends View implements OnMatrixChangedListener {

    private Paint paint = new Paint();

    /**
     * Null until the first onMatrixChanged(); after that the same RectF is updated in place.
     */
    private RectF mapRect;

    /**
     * Screen density factor; the sizes below are in dp times this, so 3f * density is 6 px at
     * density 2.
     */
    private float density;

    private Bitmap chargeIcon;
    private Bitmap sleepIcon;

    private MapBean mapBean;
    private MarkStatus status = MarkStatus.NONE;
    /**
     * Length in milliseconds of one cycle for the pulse, the sleep icon and the fading ring.
     */
    private long pulsePeriod = 2000;
    /**
     * Reused by drawSleepIcon(), so no Matrix is allocated per frame.
     */
    private Matrix matrix = new Matrix();

    public MarkView(Context context) {
        super(context);
        initPaints();
    }

    public MarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public MarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        density = getResources().getDisplayMetrics().density;

        chargeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.img_map_charge);
        sleepIcon = BitmapFactory.decodeResource(getResources(), R.drawable.img_map_zz);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mapRect == null || mapBean == null) {
            return;
        }

        // Both points are scaled against the bitmap's pixel size, so the MapBean positions are in
        // bitmap pixels.
        PointF robot = MapCoordinates.toScreenPoint(mapRect, mapBean.data.getWidth(), mapBean.data.getHeight(), mapBean.robot);
        PointF charge = MapCoordinates.toScreenPoint(mapRect, mapBean.data.getWidth(), mapBean.data.getHeight(), mapBean.charge);

        // Only CHARGE omits the charger icon. NONE and ERROR differ only in color, and CLEAN and
        // BACK draw the same markers. In WAIT the translucent halo is drawn after the dot and so
        // covers it.
        switch (status) {
            case NONE:
                drawChargeIcon(canvas, charge);
                drawFadingRing(canvas, robot, 0xFFFD9B00);
                drawStatusDot(canvas, robot, 0xFFFD9B00);
                break;
            case CHARGE:
                drawChargePulse(canvas, robot, Color.YELLOW);
                drawStatusDot(canvas, robot, Color.YELLOW);
                break;
            case ERROR:
                drawChargeIcon(canvas, charge);
                drawFadingRing(canvas, robot, Color.RED);
                drawStatusDot(canvas, robot, Color.RED);
                break;
            case CLEAN:
                drawChargeIcon(canvas, charge);
                drawHalo(canvas, robot, Color.YELLOW);
                drawStatusDot(canvas, robot, Color.YELLOW);
                break;
            case BACK:
                drawChargeIcon(canvas, charge);
                drawHalo(canvas, robot, Color.YELLOW);
                drawStatusDot(canvas, robot, Color.YELLOW);
                break;
            case WAIT:
                drawChargeIcon(canvas, charge);
                drawStatusDot(canvas, robot, Color.YELLOW);
                drawHalo(canvas, robot, Color.YELLOW);
                drawSleepIcon(canvas, robot);
                break;
        }

        // keep redrawing so the markers stay animated
        invalidate();
    }

    @Override
    public void onMatrixChanged(RectF newRect, Matrix rects) {
        // Compares by value, so repeated callbacks with an unchanged rectangle cause no extra
        // invalidate.
        if (mapRect == null || !mapRect.equals(newRect)) {
            if (mapRect == null) {
                mapRect = new RectF();
            }
            mapRect.set(newRect);
            invalidate();
        }
    }

    public void setMap(MapBean mapBean) {
        // A null map is ignored and the previous map stays.
        if (mapBean == null) {
            return;
        }
        this.mapBean = mapBean;
        invalidate();
    }

    public void setStatus(MarkStatus status) {
        // Setting the same status again skips the redundant invalidate.
        if (this.status == status) return;
        this.status = status;
        invalidate();
    }

    public MarkStatus getStatus() {
        return status;
    }

    /**
     * Fraction through the current cycle, in [0, 1): at 4500 ms with period 2000 it is 500 / 2000
     * = 0.25.
     */
    private float elapsedFraction(long period) {
        return (float) (System.currentTimeMillis() % period) / (float) period;
    }

    /**
     * Triangle wave from 1 down to 0 and back: fractions 0, 0.25, 0.5 and 0.75 give 1, 0.5, 0 and
     * 0.5.
     */
    private float pulseScale(long period) {
        float frac = elapsedFraction(period);
        float wave = frac * 2f;
        return Math.abs(1f - wave);
    }

    private void drawStatusDot(Canvas canvas, PointF center, int color) {
        // setColor also resets alpha to the color's own alpha, which is fully opaque for every
        // color passed here.
        paint.setColor(color);
        canvas.drawCircle(center.x, center.y, 3f * density, paint);
    }

    private void drawChargeIcon(Canvas canvas, PointF center) {
        // Only alpha matters for a bitmap draw, and it must be reset after the translucent
        // helpers.
        paint.setAlpha(255);
        float x = center.x - chargeIcon.getWidth() / 2;
        float y = center.y - chargeIcon.getHeight() / 2;
        canvas.drawBitmap(chargeIcon, x, y, paint);
    }

    private void drawHalo(Canvas canvas, PointF center, int color) {
        paint.setColor(color);
        // Must come after setColor, which would otherwise overwrite this alpha.
        paint.setAlpha(120);
        canvas.drawCircle(center.x, center.y, 6f * density, paint);
    }

    private void drawSleepIcon(Canvas canvas, PointF center) {
        paint.setAlpha(255);
        float scale = pulseScale(pulsePeriod);

        // Places the icon 7 dp right of the robot with its scaled bottom edge 2 dp above it;
        // preScale then scales about that top-left corner, so the icon shrinks and grows in place.
        matrix.setTranslate(center.x + 7 * density, center.y - 2 * density - sleepIcon.getHeight() * scale);
        matrix.preScale(scale, scale);
        canvas.drawBitmap(sleepIcon, matrix, paint);
    }

    private void drawChargePulse(Canvas canvas, PointF center, int color) {
        float scale = pulseScale(pulsePeriod);

        paint.setColor(color);
        paint.setAlpha(120);
        // Radius runs from 3 dp at scale 0 to 6 dp at scale 1, which is 6 to 12 px at density 2.
        canvas.drawCircle(center.x, center.y, 3f * density + 3f * density * scale, paint);
    }

    /**
     * For the first 70% of each cycle the ring grows from 3 dp to 12 dp at alpha 120. For the last
     * 30% it stays at 12 dp and fades; fraction 0.85 gives (0.15 / 0.3) * 120 = 60.
     */
    private void drawFadingRing(Canvas canvas, PointF center, int color) {
        float frac = elapsedFraction(pulsePeriod);
        float maxRadius = 12f * density;
        float stableRadius = 9f * density;
        float fadeRatio = 0.7f;

        if (frac >= fadeRatio) {
            paint.setColor(color);
            paint.setAlpha((int) ((1f - frac) / (1f - fadeRatio) * 120));
            canvas.drawCircle(center.x, center.y, maxRadius, paint);
        } else {
            float rampFrac = frac / fadeRatio;
            float radius = 3f * density + stableRadius * rampFrac;
            paint.setColor(color);
            paint.setAlpha(120);
            canvas.drawCircle(center.x, center.y, radius, paint);
        }
    }

}
