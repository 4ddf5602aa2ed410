/*
 * Draws a single stroked circle centred in the view that grows and fades, repeating every two
 * seconds while started. start() records the start time and invalidates. onDraw derives the cycle
 * progress from that time and invalidates again to keep redrawing. stop() sets the time to zero so
 * onDraw draws nothing.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

public class DcrpView extends View {

  private final Paint paint = new Paint();
  private float strokeWidth;

  private float minRadius;
  private float maxRadius;
  private float radiusRange;
  private float density;

  public DcrpView(Context context) {
    super(context);
    init();
  }

  public DcrpView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public DcrpView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    density = getResources().getDisplayMetrics().density;
    strokeWidth = 1.5f * density;
    // Each radius is a dp diameter halved, minus the stroke width. At density 2 the stroke is 3,
    // minRadius 47, maxRadius 72 and radiusRange 25.
    minRadius = 50 * density / 2 - strokeWidth;
    maxRadius = 75 * density / 2 - strokeWidth;
    radiusRange = maxRadius - minRadius;

    paint.setColor(Color.BLACK);
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
  }

  private float getCycleProgress() {
    // Elapsed time modulo 2000 ms as a fraction, so 2500 ms after start gives 0.25.
    return ((System.currentTimeMillis() - startTime) % 2000) / 2000F;
  }

  /**
   * Zero means stopped, and onDraw checks it before drawing.
   */
  private long startTime = 0;

  public void start() {
    startTime = System.currentTimeMillis();
    invalidate();
  }

  public void stop() {
    startTime = 0;
    invalidate();
  }

  @Override protected void onDraw(Canvas canvas) {
    if (startTime == 0) {
      return;
    }
    float cycleProgress = getCycleProgress();
    float ratio = 1 - cycleProgress;
    // At progress 0.25 with density 2, alpha is 131 and the radius is 53.25. Alpha falls towards
    // zero as the circle nears maxRadius.
    paint.setAlpha((int) (175 * ratio));
    canvas.drawCircle(getWidth() / 2, getHeight() / 2, minRadius + cycleProgress * radiusRange, paint);

    // Requesting another draw every frame is what animates the ring, and it only ends through
    // stop().
    invalidate();
  }

  public void setColor(@ColorInt int color) {
    paint.setColor(color);
  }
}
