package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the app's modified copy of PhotoView (com.github.chrisbanes.photoview; upstream
 * 2.1.3 is not served and has no four-argument constructor): an ImageView whose image is fitted
 * into the view, optionally cropped, and can be zoomed and dragged. The work is done by its
 * PhotoViewAttacher.
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        attacher = new PhotoViewAttacher(this);
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed && attacher != null) {
            attacher.update();
        }
        return changed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF clip = attacher == null ? null : attacher.getCropDisplayRect();
        if (clip == null) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipRect(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
