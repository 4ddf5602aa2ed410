/*
 * Follows the BaseActivity steps: it gives the layout, turns off the title bar, finds the photo
 * view, decodes the image from the "filename" extra, and wires the back button to
 * ImageViewBackListener. The image is decoded in two passes: first for its size, then subsampled
 * by a power of two.
 */
package com.soltavan.ikohsnetbot.groupchat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.github.chrisbanes.photoview.PhotoView;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;

/**
 * Shows a chat image full screen (zoom and drag). The "filename" extra is the image's path.
 */
public class ImageViewActivity extends BaseActivity {
    private PhotoView photoView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_view;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected void bindEvents() {
        photoView = (PhotoView) findViewById(R.id.image_view_photo);
    }

    @Override
    protected void initData() {
        String path = getIntent().getStringExtra("filename");
        // Without the extra, the photo view stays empty.
        if (path == null) {
            return;
        }
        // decoded at most about twice the screen's size
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills only outWidth and outHeight and returns no
        // bitmap.
        BitmapFactory.decodeFile(path, options);
        int max = 2 * Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        int scale = 1;
        // Example: a 4000x3000 image on a 1080x1920 screen gives max 3840. Scale 1 is too large
        // (4000 > 3840), and scale 2 gives 2000x1500, which fits. The max > 0 check stops the loop
        // if the display metrics are zero.
        while (max > 0 && (options.outWidth / scale > max || options.outHeight / scale > max)) {
            scale *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        // A file that cannot be decoded gives null, and the view is then left empty.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void initViews() {
        findViewById(R.id.image_view_back).setOnClickListener(new ImageViewBackListener(this));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshData() {
    }
}
