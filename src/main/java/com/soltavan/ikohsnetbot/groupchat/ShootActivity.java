/*
 * A full-screen JCameraView that follows the BaseActivity steps. Setup wires its capture listener
 * and close listener, both built with this activity, and passes the screen's resume and pause on
 * to the view. saveBitmap is package-visible so a capture listener can store a photo and get its
 * path back.
 */
package com.soltavan.ikohsnetbot.groupchat;

import android.graphics.Bitmap;

import com.cjt2325.cameralibrary.JCameraView;
import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.activity.BaseActivity;

import java.io.FileOutputStream;
import java.io.IOException;

import app.util.AppFileManager;

/**
 * Takes a photo (or records a video) for the chat. The result code says which:
 * GroupChatActivity.RESULT_PHOTO with "photoPath", GroupChatActivity.RESULT_VIDEO with "videoPath";
 * closing returns no result.
 */
public class ShootActivity extends BaseActivity {
    private JCameraView cameraView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoot;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected void bindEvents() {
        cameraView = (JCameraView) findViewById(R.id.shoot_camera);
    }

    @Override
    protected void initData() {
        // Videos are saved in the image directory too, the same place saveBitmap writes photos.
        cameraView.setSaveVideoPath(AppFileManager.getInstance().getImageDir());
        cameraView.setJCameraLisenter(new ShootCaptureListener(this));
        // The view's left button closes the screen through ShootCloseListener.
        cameraView.setLeftClickListener(new ShootCloseListener(this));
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.onPause();
    }

    /**
     * Saves the photo as a JPEG in the image directory. Returns its path, or null when it could
     * not be written.
     */
    String saveBitmap(Bitmap bitmap) {
        // The file name comes from the current time in milliseconds. The directory is concatenated
        // directly, so getImageDir() must end with a separator.
        String path = AppFileManager.getInstance().getImageDir() + "shoot_" + System.currentTimeMillis() + ".jpg";
        try (FileOutputStream out = new FileOutputStream(path)) {
            // JPEG quality 90 on the 0 to 100 scale. The stream is closed by try-with-resources,
            // and an IOException while closing also gives null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshData() {
    }
}
