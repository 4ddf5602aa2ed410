/*
 * Fills the whole view with a two-colour linear gradient in one of four directions, read from
 * layout attributes or set through setGradient. onSizeChanged rebuilds the rectangle path and the
 * shader from the new size. setGradient rebuilds the shader from the last known size, so a shader
 * built before the first size change uses zero width and height.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.map.ResourceIds;
import app.util.Logger;

/**
 * 渐变色View
 */
public class GrdtView extends View {

  /**
   * These are the values of the type attribute and of setGradient's first argument.
   */
  private final int GRADIENT_DIAGONAL_TL_BR = 0;
  private final int GRADIENT_DIAGONAL_TR_BL = 1;
  private final int GRADIENT_VERTICAL = 2;
  private final int GRADIENT_HORIZONTAL = 3;
  private int gradientType = GRADIENT_DIAGONAL_TL_BR;

  private final int[] colors = new int[2];

  private final Paint paint = new Paint();

  private final int layerType;

  private Path path = new Path();

  public GrdtView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GrdtView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The defaults run from white to black in the top-left to bottom-right direction.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.GrdtView);
    // Indices 0, 1 and 2 are the start colour, end colour and type within
    // ResourceIds.StyleableIds.GrdtView.
    gradientType = typedArray.getInteger(2, 0);
    colors[0] = typedArray.getColor(0, 0xFFFFFFFF);
    colors[1] = typedArray.getColor(1, 0xFF000000);
    typedArray.recycle();
    paint.setAntiAlias(true);
    paint.setDither(true);
    layerType = getLayerType();
    // The view is drawn in a software layer, and the previous layer type is kept in layerType.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

  /**
   * The first argument is the gradient type, and the other two are colour values stored as given.
   */
  public void setGradient(int rsId, int startRsId, int endRsId) {
    gradientType = rsId;
    colors[0] = startRsId;
    colors[1] = endRsId;
    updateShader();
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Logger.debug((Object) "Grdt:onDraw");
    canvas.drawPath(path, paint);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    width = w;
    height = h;

    path.reset();
    path.addRect(new RectF(0, 0, w, h), Path.Direction.CW);

    updateShader();
  }

  private int width;
  private int height;

  private void updateShader() {
    // For a 200 by 100 view, type 1 runs from (200, 0) to (0, 100). A type outside 0 to 3 leaves
    // the current shader unchanged.
    if (gradientType == GRADIENT_DIAGONAL_TL_BR) {
      paint.setShader(new LinearGradient(0, 0, width, height, colors, null, Shader.TileMode.CLAMP));
    } else if (gradientType == GRADIENT_DIAGONAL_TR_BL) {
      paint.setShader(new LinearGradient(width, 0, 0, height, colors, null, Shader.TileMode.CLAMP));
    } else if (gradientType == GRADIENT_VERTICAL) {
      paint.setShader(new LinearGradient(0, 0, 0, height, colors, null, Shader.TileMode.CLAMP));
    } else if (gradientType == GRADIENT_HORIZONTAL) {
      paint.setShader(new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.CLAMP));
    }
  }
}
