package com.cjt2325.cameralibrary.listener;

/**
 * Stand-in for JCameraView (com.cjt2325.cameralibrary, not served): a click on one of the camera
 * view's own buttons, such as the close button on the left.
 */
public interface ClickListener {
    void onClick();
}
