/*
 * Stores a clamped percentage and a charging flag, and redraws from them. onDraw recomputes the
 * body, cap, level bar and bolt on every pass from the current size and padding. It reuses one
 * RectF, one Path and three Paints so that drawing allocates nothing.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery gauge: an outline with a cap, filled to the power level; red at 20% or below, green
 * above, with a bolt while charging.
 */
public class BatteryView extends View {
    /**
     * Inclusive: 20 is drawn red, 21 green.
     */
    private static final int LOW_POWER = 20;

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boltPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path boltPath = new Path();
    private int power;
    private boolean charging;

    public BatteryView(Context context) {
        super(context);
        init();
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        outlinePaint.setStyle(Paint.Style.STROKE);
        // The outline is 1 dp wide; onDraw derives all its insets from this width.
        outlinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        outlinePaint.setColor(Color.GRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        boltPaint.setStyle(Paint.Style.FILL);
        boltPaint.setColor(Color.WHITE);
    }

    /**
     * Level in percent, kept between 0 and 100 (the list passes -100 to empty a reused gauge).
     */
    public void setPower(int level, boolean charging) {
        // Example: -100 becomes 0 and draws no bar, and 150 becomes 100.
        this.power = Math.max(0, Math.min(100, level));
        this.charging = charging;
        invalidate();
    }

    public boolean isCharging() {
        return charging;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 24 x 12 dp when the parent leaves the size open.
        setMeasuredDimension(resolveSize((int) (24 * density), widthMeasureSpec),
                resolveSize((int) (12 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = outlinePaint.getStrokeWidth();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float capWidth = width / 12;
        // Half the stroke is inset on each side so the outline, centred on the rectangle's edge,
        // stays inside the view. Example: at 72 x 36 px with a 3 px stroke, capWidth is 6, the
        // body runs from 1.5 to 64.5 across and 1.5 to 34.5 down, and the corner radius is 6.
        float left = getPaddingLeft() + stroke / 2;
        float top = getPaddingTop() + stroke / 2;
        float right = getPaddingLeft() + width - capWidth - stroke / 2;
        float bottom = getPaddingTop() + height - stroke / 2;
        float corner = height / 6;

        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, corner, corner, outlinePaint);
        // The cap on the right end.
        fillPaint.setColor(Color.GRAY);
        // The cap is the middle third of the height; in the example it spans x 64.5 to 70.5 and y
        // 13.5 to 22.5.
        rect.set(right, top + height / 3, right + capWidth, bottom - height / 3);
        canvas.drawRect(rect, fillPaint);

        // The bar sits 1.5 strokes inside the body so a gap shows against the outline. In the
        // example fullWidth is 64.5 - 1.5 - 9 = 54, and power 50 fills 27 px.
        float inset = stroke * 1.5f;
        float fullWidth = right - left - 2 * inset;
        if (power > 0) {
            // fillPaint was just used grey for the cap, so its colour must be set again before the
            // bar.
            fillPaint.setColor(power <= LOW_POWER ? Color.rgb(0xF4, 0x43, 0x36) : Color.rgb(0x4C, 0xAF, 0x50));
            rect.set(left + inset, top + inset, left + inset + fullWidth * power / 100f, bottom - inset);
            canvas.drawRect(rect, fillPaint);
        }
        if (charging) {
            // The bolt is laid out in fractions of the body height around its centre, so it keeps
            // its shape at any size and spans 10% to 90% of the height.
            float cx = (left + right) / 2;
            float h = bottom - top;
            boltPath.reset();
            boltPath.moveTo(cx + h * 0.1f, top + h * 0.1f);
            boltPath.lineTo(cx - h * 0.25f, top + h * 0.55f);
            boltPath.lineTo(cx, top + h * 0.55f);
            boltPath.lineTo(cx - h * 0.1f, bottom - h * 0.1f);
            boltPath.lineTo(cx + h * 0.25f, top + h * 0.45f);
            boltPath.lineTo(cx, top + h * 0.45f);
            boltPath.close();
            canvas.drawPath(boltPath, boltPaint);
        }
    }
}
