/*
 * ImageView whose zoom and pan go through a MapAttacher made in the constructor; every image
 * change calls update on it so it can adapt to the new drawable.
 */
package com.yg.mapfactory.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放平移的图片视图，缩放平移由 MapAttacher 完成
 */
public class PhotoView extends ImageView {

    private MapAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Created only after super returns, so it is null during the superclass construction.
        attacher = new MapAttacher(this);
    }

    public MapAttacher getAttacher() {
        return attacher;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set a drawable before the attacher exists.
        if (attacher != null) {
            // Update runs after super has stored the new drawable, so the attacher sees the new
            // image and not the old one.
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Same null guard as setImageDrawable, for the same reason.
        if (attacher != null) {
            attacher.update();
        }
    }
}
