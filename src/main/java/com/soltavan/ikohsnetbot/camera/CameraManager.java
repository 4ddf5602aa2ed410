package com.soltavan.ikohsnetbot.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * This object wraps the Camera service object and expects to be the
 * only one talking to it. The implementation encapsulates the steps needed to
 * take preview-sized images, which are used for both preview and decoding.
 */
public final class CameraManager {

    private final CameraConfiguration mConfiguration;
    private Camera mCamera;

    public CameraManager(Context context) {
        this.mConfiguration = new CameraConfiguration(context);
    }

    /**
     * To automatic focusing.
     *
     * @param autoFocusCallback Callback after automatic focusing.
     */
    public void autoFocus(Camera.AutoFocusCallback autoFocusCallback) {
        // This does nothing while the camera is closed, and driver errors are only logged.
        if (mCamera != null) {
            try {
                mCamera.autoFocus(autoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Close camera.
     */
    public synchronized void closeDriver() {
        if (mCamera != null) {
            // The callback is cleared before release so it receives no frames from a released
            // camera.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Gets the camera configuration.
     *
     * @return the camera configuration
     */
    public CameraConfiguration getConfiguration() {
        return this.mConfiguration;
    }

    /**
     * Whether open camera.
     *
     * @return The camera is open.
     */
    public boolean isOpen() {
        return mCamera != null;
    }

    /**
     * Open
     *
     * @throws Exception exception
     */
    public synchronized void openDriver() throws Exception {
        // Calling this while the camera is already open does nothing.
        if (mCamera != null) {
            return;
        }
        mCamera = Camera.open();
        // A null from Camera.open() is reported as an IOException, so callers see one failure
        // path.
        if (mCamera == null) {
            throw new IOException("The camera is occupied.");
        }
        mConfiguration.initFromCameraParameters(mCamera);
        Camera.Parameters initialParameters = mCamera.getParameters();
        List<Camera.Size> previewSizes = initialParameters.getSupportedPreviewSizes();
        for (Camera.Size size : previewSizes) {
            System.out.println(size.width + "  -------    " + size.height);
        }
        // This snapshot of the driver defaults is used to restore them if applying the desired
        // parameters fails.
        String parametersFlattened = initialParameters == null ? null : initialParameters.flatten();

        try {
            // The first attempt passes false. On a RuntimeException the defaults are restored and
            // the call is retried with true. A failed retry is only logged, and the camera stays
            // open.
            mConfiguration.setDesiredCameraParameters(mCamera, false);
        } catch (RuntimeException re) {
            // Reset:
            if (parametersFlattened != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.unflatten(parametersFlattened);
                try {
                    mCamera.setParameters(parameters);
                    mConfiguration.setDesiredCameraParameters(mCamera, true);
                } catch (RuntimeException re2) {
                    re2.printStackTrace();
                }
            }
        }
    }

    /**
     * Camera preview.
     *
     * @param holder           Surface to hold the surface.
     * @param previewCallback  callback
     * @throws IOException exception
     */
    public void startPreview(SurfaceHolder holder, Camera.PreviewCallback previewCallback) throws IOException {
        if (mCamera != null) {
            // This rotates only the on-screen preview. Frame bytes given to the callback keep the
            // sensor orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(previewCallback);
            mCamera.startPreview();
        }
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        if (mCamera != null) {
            // Each step has its own try, so a failing stopPreview still detaches the display.
            try {
                mCamera.stopPreview();
            } catch (Exception ignored) {
            }
            try {
                mCamera.setPreviewDisplay(null);
            } catch (IOException ignored) {
            }
        }
    }


}
