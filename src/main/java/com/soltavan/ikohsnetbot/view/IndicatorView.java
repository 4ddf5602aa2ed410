/*
 * Draws twelve rounded bars around the centre of a square view and rotates the whole pattern in
 * 30-degree steps set by step. A ValueAnimator counting from 0 to 12 once a second reports each
 * value to an IndicatorAnimatorListener created with this view. The animator starts on attach and
 * whenever the view becomes visible. It is cancelled and dropped on detach and when hidden, so
 * startAnimation builds a new one afterwards.
 */
package com.soltavan.ikohsnetbot.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.map.ResourceIds;

/**
 * 旋转的指示器
 */
public class IndicatorView extends View {

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF barRect = new RectF();
  private float size;

  /**
   * onDraw reads this as the number of 30-degree steps to rotate. It is package-private so code in
   * the same package can update it.
   */
  int step = 0;

  private ValueAnimator animator;

  private ValueAnimator.AnimatorUpdateListener updateListener = new IndicatorAnimatorListener(this);

  public IndicatorView(Context context) {
    super(context);
    readAttributes(null);
  }

  public IndicatorView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray styled = getContext().obtainStyledAttributes(attrs, ResourceIds.StyleableIds.IndicatorView);
      // Index 0 of the styled attributes is the bar colour, which defaults to a light grey.
      paint.setColor(styled.getColor(0, 0xFFF3F3F3));
      styled.recycle();
    } else {
      paint.setColor(0xFFF3F3F3);
    }
  }

  public void stopAnimation() {
    if (animator != null) {
      animator.removeUpdateListener(updateListener);
      animator.removeAllUpdateListeners();
      animator.cancel();
      animator = null;
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    startAnimation();
  }

  public void startAnimation() {
    // An existing animator is only restarted if it is not already running, so repeated calls never
    // stack animators.
    if (animator == null) {
      animator = ValueAnimator.ofInt(0, 12);
      animator.addUpdateListener(updateListener);
      animator.setDuration(1000);
      animator.setRepeatMode(ValueAnimator.RESTART);
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.setInterpolator(new LinearInterpolator());
      animator.start();
    } else if (!animator.isStarted()) {
      animator.start();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopAnimation();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.save();
    canvas.translate(size / 2, size / 2);
    canvas.rotate(step * 30);
    for (int i = 0; i < 12; i++) {
      // Alpha rises from 127 for the first bar (148 at i 1) and reaches 255 at i 6. Because of the
      // clamp, bars 6 to 11 are fully opaque.
      paint.setAlpha(Math.min(0xff, i * 0x80 / 6 + 0x7f));
      canvas.drawRoundRect(barRect, barRect.width() / 2, barRect.width() / 2, paint);
      // Each bar is drawn at the top and the canvas is then turned 30 degrees, so twelve bars
      // cover the full circle.
      canvas.rotate(30);
    }
    canvas.restore();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    // The view is kept square. An unspecified width takes the height, an unspecified height takes
    // the width, and otherwise the smaller of the two is used.
    int measureWidth = (widthMode == MeasureSpec.UNSPECIFIED)
        ? height
        : ((heightMode == MeasureSpec.UNSPECIFIED) ? width : Math.min(width, height));
    setMeasuredDimension(measureWidth, measureWidth);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (size != w) {
      size = w;
      // Bar sizes scale with the side. For a 120 px view the gap from the edge is 6, the bar is 30
      // long and 10 wide, and the rect is (-5, -54, 5, -24) relative to the centre.
      float barHeight = (size / 20);
      float barLength = 5 * barHeight;
      float barW = barLength / 3;
      barRect.set(-barW / 2, barHeight - size / 2, barW / 2, barHeight + barLength - size / 2);
    }
  }

  @Override
  protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    if (visibility == View.VISIBLE) {
      startAnimation();
    } else {
      stopAnimation();
    }
  }
}
