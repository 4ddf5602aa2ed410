/*
 * Draws a rounded grey track with a rounded bar over it, filled by a horizontal two-colour
 * gradient and sized to progress over max. onSizeChanged sets the bounds and builds the gradient
 * shader, so the bar has no shader before the first size change. Both setters trigger a redraw.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class DeployProgressBar extends View {


  private RectF bounds = new RectF();
  private RectF progressRect = new RectF();
  private int width;
  private int height;

  private int max = 100;
  private int progress = 0;

  private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint gradientPaint;

  public DeployProgressBar(Context context) {
    this(context, null);
  }

  public DeployProgressBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DeployProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    backgroundPaint.setColor(0xFFcccccc);
    gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  }

  /**
   * Sets both values and always redraws; neither value is clamped.
   */
  public void setMaxAndProgress(int max, int progress) {
    this.max = max;
    this.progress = progress;
    invalidate();
  }

  public int getMax() {
    return max;
  }

  public int getProgress() {
    return progress;
  }

  @Override protected void onDraw(Canvas canvas) {
    // A corner radius of half the height gives pill-shaped ends.
    canvas.drawRoundRect(bounds, bounds.height() / 2, bounds.height() / 2, backgroundPaint);
    // The bar scales the view width by progress over max. For example, 300 px wide with progress
    // 40 and max 100 gives a right edge at 120.
    progressRect.set(bounds.left, bounds.top, bounds.right * progress / max, bounds.bottom);
    canvas.drawRoundRect(progressRect, progressRect.height() / 2, progressRect.height() / 2, gradientPaint);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    width = w;
    height = h;
    bounds.set(0, 0, w, h);

    // The gradient spans the whole view width rather than the bar, so a short bar shows only the
    // start-colour end of it.
    gradientPaint.setShader(new LinearGradient(0, 0, w, 0, new int[] {0xFFF7BF67, 0xFFF25A3F}, null, Shader.TileMode.CLAMP));
  }

  /**
   * Skips the redraw when the value is unchanged.
   */
  public void setProgress(int progress) {
    if (this.progress == progress) {
      return;
    }
    this.progress = progress;
    invalidate();
  }
}
