package app.image;

import android.graphics.Bitmap;

import app.util.BitmapUtils;

import d.d.a.b.a.f_2;

/**
 * Bitmap圆角转换
 */
public class RoundCornerTransform implements d.d.a.b.c.a_2 {
    private int radius;

    public RoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public void a(Bitmap bitmap, d.d.a.b.e.a_2 imageView, f_2 options) {
        // Passes the bitmap with corners rounded by the stored radius to the target; the options
        // argument is ignored.
        imageView.a(BitmapUtils.roundCorners(bitmap, radius));
    }
}
