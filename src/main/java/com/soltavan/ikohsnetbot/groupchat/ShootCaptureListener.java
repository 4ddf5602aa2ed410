package com.soltavan.ikohsnetbot.groupchat;

import android.content.Intent;
import android.graphics.Bitmap;

class ShootCaptureListener implements com.cjt2325.cameralibrary.a.d_2 {
    final ShootActivity activity;

    ShootCaptureListener(ShootActivity activity) {
        this.activity = activity;
    }

    /**
     * Photo capture: the saved path is returned with result code 700.
     */
    @Override
    public void a(Bitmap bitmap) {
        String path = activity.saveBitmap(bitmap);
        Intent intent = new Intent();
        intent.putExtra("photoPath", path);
        activity.setResult(700, intent);
        activity.finish();
    }

    /**
     * Video capture: the url is returned with result code 800; the first frame is not used.
     */
    @Override
    public void a(String url, Bitmap firstFrame) {
        Intent intent = new Intent();
        intent.putExtra("videoPath", url);
        activity.setResult(800, intent);
        activity.finish();
    }
}
