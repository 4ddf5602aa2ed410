/*
 * Image-loader displayer that rounds a loaded bitmap's corners with BitmapUtils.roundCorners,
 * using the radius fixed at construction, then sets the result on the target view. The LoadedFrom
 * argument is ignored, so every source is shown alike.
 */
package app.image;

import android.graphics.Bitmap;

import app.util.BitmapUtils;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Bitmap圆角转换
 */
public class RoundCornerTransform implements BitmapDisplayer {
    private int radius;

    public RoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageView, LoadedFrom options) {
        imageView.setImageBitmap(BitmapUtils.roundCorners(bitmap, radius));
    }
}
