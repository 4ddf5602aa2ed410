/*
 * Static bitmap helpers that draw a source into a newly allocated ARGB_8888 bitmap through a
 * Canvas: centre crop, scaling that keeps the aspect ratio, circle and rounded-corner masks, and
 * desaturation, plus PNG encoding and byte decoding. The two mask transforms follow one pattern:
 * paint the shape opaque, switch the paint to SRC_IN, then draw the picture so only pixels under
 * the shape stay. toCircleBitmap builds on cropCenter and recycles the square that cropCenter made
 * for it. The class holds no state, so the methods may be called in any order.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;

/**
 * Avatar and bitmap transforms. Every transform returns a new bitmap and leaves its input alone,
 * so callers may recycle the input afterwards.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Scales and crops the middle of the bitmap so it fills width x height exactly.
     */
    public static Bitmap cropCenter(Bitmap source, int width, int height) {
        // A null source or a non-positive size returns the input itself rather than a new bitmap.
        if (source == null || width <= 0 || height <= 0) return source;
        // The larger of the two ratios makes the scaled source cover both target sides, and the
        // overflow on the other axis is cropped. For a 400x200 source into 100x100, the scale is
        // max(0.25, 0.5) = 0.5, so the source region is 200x200.
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        int srcW = Math.round(width / scale);
        int srcH = Math.round(height / scale);
        // The region is centred on each axis. In the 400x200 example, left = (400 - 200) / 2 = 100
        // and top = 0, so columns 100 to 300 are drawn. The max with 0 and the min below keep
        // rounding from reaching past the source edge.
        int left = Math.max(0, (source.getWidth() - srcW) / 2);
        int top = Math.max(0, (source.getHeight() - srcH) / 2);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, new Rect(left, top, left + Math.min(srcW, source.getWidth()),
                top + Math.min(srcH, source.getHeight())), new Rect(0, 0, width, height), paint);
        return out;
    }

    /**
     * Scales the bitmap so its longer side is maxSide pixels, keeping the aspect ratio.
     */
    public static Bitmap scaleBitmap(Bitmap source, float maxSide) {
        if (source == null || maxSide <= 0) return source;
        float scale = maxSide / Math.max(source.getWidth(), source.getHeight());
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        // Android's createScaledBitmap may hand back the source object itself when the size does
        // not change, which is why the next check is needed. Example: 800x600 with maxSide 200
        // gives a scale of 0.25 and 200x150. A maxSide above the longer side enlarges the bitmap.
        Bitmap scaled = Bitmap.createScaledBitmap(source, w, h, true);
        // When the size did not change, a copy is returned instead, so the result is never the
        // caller's own bitmap.
        if (scaled != source) return scaled;
        // getConfig can be null for some bitmaps, so the copy falls back to ARGB_8888.
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        return source.copy(config, source.isMutable());
    }

    /**
     * The largest centred circle of the bitmap, transparent outside it.
     */
    public static Bitmap toCircleBitmap(Bitmap source) {
        if (source == null) return null;
        // The shorter side sets the diameter. A 300x200 source gives size 200, and cropCenter then
        // takes columns 50 to 250.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = cropCenter(source, size, size);
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The opaque circle is the mask. Its alpha decides which pixels of the square stay under
        // SRC_IN.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(square, 0, 0, paint);
        // The square is a bitmap made only for this method and is no longer needed once drawn, so
        // it is recycled here. The caller's source is left alone.
        square.recycle();
        return out;
    }

    public static Bitmap toRoundBitmap(Bitmap source) {
        return toCircleBitmap(source);
    }

    /**
     * The avatar form of a picture: its centred circle.
     */
    public static Bitmap toAvatar(Bitmap source) {
        return toCircleBitmap(source);
    }

    /**
     * The bitmap with its corners rounded by radius pixels.
     */
    public static Bitmap roundCorners(Bitmap source, int radius) {
        if (source == null) return null;
        // The output is always ARGB_8888, whatever the source's config, because the corners must
        // be able to hold transparency.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // SRC_IN keeps the source pixels only where the rounded rectangle was painted. A radius of
        // 0 leaves a plain square-cornered copy.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return out;
    }

    /**
     * A grey copy of the bitmap (used for offline robots).
     */
    public static Bitmap toGrayscale(Bitmap source) {
        if (source == null) return null;
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 maps every colour to its grey value and keeps alpha, so transparent
        // areas stay transparent.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(source, 0, 0, paint);
        return out;
    }

    /**
     * PNG bytes of the bitmap, or null for no bitmap.
     */
    public static byte[] toByteArray(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Decodes image bytes; null or undecodable bytes give null.
     */
    public static Bitmap decode(byte[] data) {
        if (data == null || data.length == 0) return null;
        // BitmapFactory returns null when the bytes are not a decodable image. The check above
        // also returns null for an empty array before the decoder is called.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap decodeBitmap(byte[] data) {
        return decode(data);
    }
}
