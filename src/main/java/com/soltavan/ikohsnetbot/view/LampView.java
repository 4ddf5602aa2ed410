/*
 * Draws three bitmaps stacked in the order round, small, out, with a colour filter on the round
 * and out layers. The bitmaps are decoded once in the constructor. The size recorded in
 * onSizeChanged feeds the centring maths.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.soltavan.ikohsnetbot.R;

public class LampView extends View {

  private final Paint paint = new Paint();

  private final Bitmap smallLamp;
  private final Bitmap roundLamp;
  private final Bitmap outLamp;
  private int width;
  private int height;

  public LampView(Context context) {
    this(context, null);
  }

  public LampView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LampView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    roundLamp = BitmapFactory.decodeResource(getResources(), R.drawable.img_lamp_round);
    outLamp = BitmapFactory.decodeResource(getResources(), R.drawable.img_lamp_out);
    smallLamp = BitmapFactory.decodeResource(getResources(), R.drawable.img_lamp_small);
  }

  @Override protected void onDraw(Canvas canvas) {
    // Integer halves of the view and bitmap sizes centre the image; a 200 wide view and an 80 wide
    // bitmap give a left edge of 60.
    canvas.drawBitmap(roundLamp, width / 2 - roundLamp.getWidth() / 2, height / 2 - roundLamp.getHeight() / 2, paint);
    // Drawn with no paint, so setColor does not tint this layer.
    canvas.drawBitmap(smallLamp, width / 2 - smallLamp.getWidth() / 2, height / 2 - smallLamp.getHeight() / 2, null);
    canvas.drawBitmap(outLamp, width / 2 - smallLamp.getWidth() / 2, height / 2 - smallLamp.getHeight() / 2, paint);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    width = w;
    height = h;
  }

  public void setColor(int color) {
    // SRC_IN replaces the colour of each drawn pixel with the given colour while keeping the
    // bitmap's alpha, so the shape is recoloured.
    PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    paint.setColorFilter(porterDuffColorFilter);
    invalidate();
  }
}
