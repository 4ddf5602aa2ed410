package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

/**
 * Stand-in for JCameraView (com.cjt2325.cameralibrary.JCameraView, not served): a camera screen
 * with a capture button in the middle at the bottom and a close button on the left. There is no
 * camera here, so the preview area stays black and a capture hands the listener a picture of that
 * area (the view's current content, at the view's size). Video recording needs a camera and is not
 * offered.
 */
public class JCameraView extends FrameLayout {
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;
    private String saveVideoPath;
    private boolean resumed;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        Button captureButton = new Button(context);
        captureButton.setText("\u25CF");
        captureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
        addView(captureButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        Button closeButton = new Button(context);
        closeButton.setText("\u2715");
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    /** Upstream spells it "Lisenter". */
    public void setJCameraLisenter(JCameraListener listener) {
        this.jCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        this.leftClickListener = listener;
    }

    /** Folder for recorded videos. */
    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    public void onResume() {
        // This only sets a flag; the library's onResume opens the camera.
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /**
     * Takes a photo of the preview area and hands it to the listener. Ignored while paused.
     */
    private void capture() {
        if (!resumed || jCameraListener == null) {
            return;
        }
        int w = Math.max(1, getWidth());
        int h = Math.max(1, getHeight());
        // The photo is always a plain black fill at the view's size, without the buttons, where
        // the library hands over the camera's picture.
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.BLACK);
        jCameraListener.captureSuccess(photo);
    }
}
