/*
 * Receives camera results for ShootActivity and finishes it with a result. A photo is saved
 * through saveBitmap and its path returned under "photoPath" with result code 700. A video's url
 * is returned under "videoPath" with code 800, and its first frame is unused. The caller tells the
 * outcome apart by these codes.
 */
package com.soltavan.ikohsnetbot.groupchat;

import android.content.Intent;
import android.graphics.Bitmap;

import com.cjt2325.cameralibrary.listener.JCameraListener;

class ShootCaptureListener implements JCameraListener {
    final ShootActivity activity;

    ShootCaptureListener(ShootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void captureSuccess(Bitmap bitmap) {
        String path = activity.saveBitmap(bitmap);
        Intent intent = new Intent();
        intent.putExtra("photoPath", path);
        activity.setResult(700, intent);
        activity.finish();
    }

    @Override
    public void recordSuccess(String url, Bitmap firstFrame) {
        Intent intent = new Intent();
        intent.putExtra("videoPath", url);
        activity.setResult(800, intent);
        activity.finish();
    }
}
