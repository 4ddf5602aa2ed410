/*
 * Fills its whole bounds with one paint, to which setAlpha and setColorFilter are applied.
 */
package app.base.common.ui.widget.userpool.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Background filled with one colour.
 */
public class SolidBackgroundDrawable extends Drawable {
    private final Paint paint = new Paint();

    public SolidBackgroundDrawable(int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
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
        // Follows the paint's current alpha. After setAlpha(128), or for a colour whose alpha is
        // below 0xff, it reports TRANSLUCENT; only full alpha 0xff counts as OPAQUE.
        return paint.getAlpha() == 0xff ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }
}
