/*
 * Displays a decoded frame. setBs crops a raw byte buffer with GyroFrameDecoder, maps each byte
 * through a palette into ARGB pixels, stores them in a new bitmap and requests a redraw, and
 * onDraw then scales that bitmap over the view. Nothing is drawn until the first non-null buffer
 * arrives.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.soltavan.ikohsnetbot.activity.simple.gyro.GyroFrameDecoder;

import app.util.Logger;

import java.nio.IntBuffer;

public class TestView extends View {

    private Paint paint;
    private Bitmap bitmap;
    private int frameWidth, frameHeight;
    private int[] palette;

    public TestView(Context context) {
        super(context);
        paint = new Paint();
        initPaint();
        palette = GyroFrameDecoder.createPaletteTable();
    }

    public TestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        initPaint();
        palette = GyroFrameDecoder.createPaletteTable();
    }

    public TestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        initPaint();
        palette = GyroFrameDecoder.createPaletteTable();
    }

    private void initPaint() {
        paint.setAlpha(255);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.save();
        // Both ratios are integer divisions, so the frame is scaled by whole-number factors.
        canvas.scale(getWidth() / frameWidth, getHeight() / frameHeight);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    public void setBs(byte[] b) {
        if (b == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        Rect imageInfo = GyroFrameDecoder.findContentBounds(b, 200, b[0]);
        // The content bounds are treated as inclusive on both edges, hence the +1 on width and
        // height.
        frameWidth = imageInfo.width() + 1;
        frameHeight = imageInfo.height() + 1;

        byte[] data = GyroFrameDecoder.cropByteArray(b, 200, imageInfo);

        bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[data.length];
        for (int index = 0; index < data.length; index++) {
            // Masking with 0x7F keeps indices in 0..127, so lookups expect the palette to cover
            // that range. The copy below also expects the cropped data to hold at least frameWidth
            // × frameHeight values.
            pixels[index] = palette[data[index] & 0x7F];
        }

        bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));

        invalidate();

        // Logs the milliseconds spent cropping, mapping and building the bitmap.
        Logger.debug("endTest:" + (System.currentTimeMillis() - currentTimeMillis));
    }
}
