/*
 * Draws a two-part background: a solid band of the colour from the top of the bounds down to a
 * split line, then a vertical linear gradient from the colour to white down to the bottom. The
 * split is recomputed on every draw from centerY, so setCenterY moves it without rebuilding the
 * drawable.
 */
package app.base.common.ui.widget.userpool.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Background in the theme colour down to a centre line (the middle of the form) that fades to
 * white below it.
 */
public class GradientBackgroundDrawable extends Drawable {
    private final Paint paint = new Paint();
    private final int color;
    /**
     * Not final, because setCenterY changes it after construction.
     */
    private int centerY;

    /**
     * @param centerY distance of the centre line from the top, in pixels
     * @param color   ARGB theme colour
     */
    public GradientBackgroundDrawable(int centerY, int color) {
        this.centerY = centerY;
        this.color = color;
        paint.setStyle(Paint.Style.FILL);
    }

    /** Moves the centre line, e.g. after the form was laid out. */
    public void setCenterY(int centerY) {
        this.centerY = centerY;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Clamps the split into the bounds. With top 100, bottom 900 and centerY 300, the split is
        // 400. A negative centerY gives 100 (no solid band), and centerY 2000 gives 900 (no
        // gradient).
        int split = Math.max(bounds.top, Math.min(bounds.bottom, bounds.top + centerY));
        // One paint serves both rectangles, so the gradient shader left by the previous draw must
        // be cleared before the solid fill.
        paint.setShader(null);
        paint.setColor(color);
        canvas.drawRect(bounds.left, bounds.top, bounds.right, split, paint);
        // Skipped when the split reaches the bottom, since a gradient over zero height has nothing
        // to paint.
        if (split < bounds.bottom) {
            // Created on each draw because the start line and the bottom depend on the current
            // bounds and centerY. CLAMP holds the end colours beyond the ends.
            paint.setShader(new LinearGradient(0, split, 0, bounds.bottom, color, Color.WHITE, Shader.TileMode.CLAMP));
            canvas.drawRect(bounds.left, split, bounds.right, bounds.bottom, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
