/*
 * Works with the legacy android.hardware.Camera API. openCamera opens the default camera, has
 * CameraConfiguration read its parameters and then apply the desired ones, and keeps the camera
 * only when that succeeds. getPreviewSize prefers the configuration's resolution and falls back to
 * the open camera's current preview size. getCamera returns null until openCamera has succeeded.
 */
package app.robot.common.util.camera;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;

import com.soltavan.ikohsnetbot.camera.CameraConfiguration;

import java.io.IOException;

/**
 * Opens the back camera for a scan screen that drives the preview itself, with the preview size
 * and focus mode CameraConfiguration picks for the screen. The screen releases the camera.
 */
public class CameraHelper {

    private final CameraConfiguration configuration;
    private Camera camera;

    public CameraHelper(Activity activity) {
        this.configuration = new CameraConfiguration(activity);
    }

    /**
     * Opens the camera once; later calls keep the open one. Throws when no camera can be opened.
     */
    public void openCamera() throws IOException {
        if (camera != null) {
            return;
        }
        // Camera.open() with no argument opens the first back-facing camera and returns null when
        // the device has none.
        Camera opened = Camera.open();
        if (opened == null) {
            throw new IOException("No back camera, or it is in use.");
        }
        // The camera's parameters are read before the desired ones are applied to the same opened
        // camera.
        configuration.initFromCameraParameters(opened);
        try {
            configuration.setDesiredCameraParameters(opened, false);
        } catch (RuntimeException first) {
            // Some drivers refuse continuous focus; plain auto focus is tried before giving up.
            try {
                configuration.setDesiredCameraParameters(opened, true);
            } catch (RuntimeException second) {
                // The camera is released before rethrowing so a failed setup leaves nothing open.
                // The field stays null, so a later openCamera call starts again from scratch.
                opened.release();
                throw second;
            }
        }
        camera = opened;
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * The preview size in camera pixels: x is the long side, y the short one.
     */
    public Point getPreviewSize() {
        Point size = configuration.getCameraResolution();
        if (size != null) {
            return size;
        }
        if (camera != null) {
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            return new Point(previewSize.width, previewSize.height);
        }
        // With no configured resolution and no open camera, the result is (0, 0) rather than null,
        // so callers must treat a zero size as not ready.
        return new Point(0, 0);
    }
}
