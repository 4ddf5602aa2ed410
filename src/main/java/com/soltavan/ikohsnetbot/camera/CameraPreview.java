/*
 * Every method branches on whether cameraManager is set, and only the layout constructors set it.
 * The preview starts only when the camera is open and the surface exists. Whichever of start() and
 * surfaceCreated comes second starts it, using the running and surfaceReady flags. In own mode a
 * focus loop runs while running is true. focusTask asks for auto-focus, and focusCallback posts it
 * again FOCUS_INTERVAL_MS after each result. stop() clears the flag first, so the loop dies out.
 */
package com.soltavan.ikohsnetbot.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Camera preview surface for the scan screens, used in two ways.
 * <ul>
 * <li>From a layout (BarcodeScan2Activity): the view owns the camera. start() opens it through
 * CameraManager, shows the preview once the surface exists and hands each frame to
 * CameraScanAnalysis, whose decoded text reaches the ScanCallback on the main thread; stop() closes
 * the camera.</li>
 * <li>Built around a camera the screen has opened (BarcodeScan3Activity): the view only shows the
 * preview and feeds frames and focus results to the given callbacks; the screen releases the
 * camera and then calls stop().</li>
 * </ul>
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Pause between two auto-focus runs while the view owns the camera.
     */
    private static final long FOCUS_INTERVAL_MS = 1000L;

    /**
     * The null check on this field selects the given-camera mode everywhere below.
     */
    private CameraManager cameraManager;
    private CameraScanAnalysis scanAnalysis;

    /**
     * Set only by the four-argument constructor. stop() clears it so the released camera is never
     * touched again.
     */
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    private Camera.AutoFocusCallback autoFocusCallback;

    /**
     * Tracks surfaceCreated and surfaceDestroyed, so start() can tell whether to begin the preview
     * now or leave it to surfaceCreated.
     */
    private boolean surfaceReady = false;
    /**
     * Set only in own mode. It is true from a successful start() until stop(), and it gates both
     * preview restarts and the focus loop.
     */
    private boolean running = false;

    /**
     * One step of the focus loop. Every post is preceded by removeCallbacks, so at most one run is
     * ever pending.
     */
    private final Runnable focusTask = new Runnable() {
        @Override
        public void run() {
            if (running && cameraManager != null) {
                cameraManager.autoFocus(focusCallback);
            }
        }
    };

    private final Camera.AutoFocusCallback focusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Removing first keeps a single pending run even when a result arrives after
            // startOwnPreview has already posted one.
            removeCallbacks(focusTask);
            if (running) {
                // After stop() this is false, so a late focus result ends the loop instead of
                // scheduling another run.
                postDelayed(focusTask, FOCUS_INTERVAL_MS);
            }
        }
    };

    public CameraPreview(Context context) {
        this(context, (AttributeSet) null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Setting cameraManager here is what puts layout-built views in own mode.
        cameraManager = new CameraManager(context);
        scanAnalysis = new CameraScanAnalysis();
        getHolder().addCallback(this);
    }

    /**
     * A preview of a camera that is already open; frames go to previewCallback and every focus
     * result to autoFocusCallback.
     */
    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCallback,
                         Camera.AutoFocusCallback autoFocusCallback) {
        super(context);
        this.camera = camera;
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;
        // cameraManager and scanAnalysis stay null, so the given-camera branches are taken from
        // here on.
        getHolder().addCallback(this);
    }

    public void setScanCallback(ScanCallback callback) {
        // scanAnalysis is null in given-camera mode, so the call does nothing there.
        if (scanAnalysis != null) {
            scanAnalysis.setScanCallback(callback);
        }
    }

    /**
     * Opens the camera. False when it cannot be opened (in use, no camera, no permission). The
     * preview itself begins as soon as the surface exists.
     */
    public boolean start() {
        // In given-camera mode nothing is opened. The result only says whether a camera was passed
        // in.
        if (cameraManager == null) {
            // A preview of someone else's camera starts with its surface.
            return camera != null;
        }
        try {
            cameraManager.openDriver();
        } catch (Exception e) {
            // running stays false, so surface events will not try to show a preview.
            return false;
        }
        running = true;
        scanAnalysis.onStart();
        // surfaceCreated has already passed and will not come again, so the preview must be
        // started here. If the surface is not ready yet, surfaceCreated starts it later.
        if (surfaceReady) {
            startOwnPreview();
        }
        return true;
    }

    public void stop() {
        // Cleared before teardown, so a focus result arriving meanwhile does not post focusTask
        // again.
        running = false;
        removeCallbacks(focusTask);
        if (cameraManager != null) {
            scanAnalysis.onStop();
            cameraManager.stopPreview();
            cameraManager.closeDriver();
        } else {
            // The screen has released the camera already, so it is not touched again.
            camera = null;
            // No later surface event reaches this view, so it cannot restart the preview on the
            // dropped camera.
            getHolder().removeCallback(this);
        }
    }

    private void startOwnPreview() {
        // Guards surface events that arrive after stop() closed the driver or before start()
        // opened it.
        if (!cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.startPreview(getHolder(), scanAnalysis);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the focus loop is not started.
            return;
        }
        removeCallbacks(focusTask);
        // Starts a fresh focus loop for this preview. After a surfaceChanged restart, removing
        // first leaves only one run pending.
        post(focusTask);
    }

    private void startGivenPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            // The given camera's preview is always rotated 90 degrees. In own mode CameraManager
            // handles orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            if (autoFocusCallback != null) {
                // Auto-focus is requested once per preview start. No focus loop runs in this mode.
                camera.autoFocus(autoFocusCallback);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set before branching, so a later start() sees the surface as ready.
        surfaceReady = true;
        if (cameraManager != null) {
            // Before start() nothing happens here; start() will begin the preview itself.
            if (running) {
                startOwnPreview();
            }
        } else {
            startGivenPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A holder without a surface cannot take a preview, so there is nothing to restart.
        if (holder.getSurface() == null) {
            return;
        }
        // A new surface size needs the preview restarted on it.
        if (cameraManager != null) {
            if (running) {
                cameraManager.stopPreview();
                startOwnPreview();
            }
        } else if (camera != null) {
            try {
                // stopPreview may throw when the preview was not running. The throw is ignored so
                // the restart is still tried.
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            startGivenPreview(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open in own mode. Only stop() closes it, and a later surfaceCreated
        // shows the preview again if running is still set.
        surfaceReady = false;
        if (cameraManager != null) {
            removeCallbacks(focusTask);
            cameraManager.stopPreview();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A focusTask still queued would otherwise run after the view has left the window.
        removeCallbacks(focusTask);
        super.onDetachedFromWindow();
    }
}
