/*
 * Holds a scan camera's settings between two calls that must come in order.
 * initFromCameraParameters reads the screen size and chooses a supported preview size whose shape
 * is nearest the screen's shape turned landscape. setDesiredCameraParameters then applies that
 * size with a focus mode and stores the size the camera actually reports. Without the first call,
 * the camera keeps its own preview size.
 */
package com.soltavan.ikohsnetbot.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

/**
 * Picks the preview size and focus mode for a scan camera. The preview is shown rotated by 90
 * degrees on a portrait screen, so the camera's width is matched against the screen's height.
 */
public final class CameraConfiguration {

    /**
     * Larger previews only slow down decoding; a 1920 x 1080 preview is the most a frame is
     * allowed to carry.
     */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private final Context context;
    /**
     * Screen size in pixels in the current orientation, set by initFromCameraParameters.
     */
    private Point screenResolution;
    /**
     * Chosen preview size, replaced after setParameters by what the camera reports.
     */
    private Point cameraResolution;

    public CameraConfiguration(Context context) {
        this.context = context;
    }

    /**
     * Reads the screen size and chooses the supported preview size closest to its shape.
     */
    public void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        screenResolution = readScreenResolution();
        // Portrait screen, landscape sensor: compare against the screen turned on its side.
        int wantedWidth = Math.max(screenResolution.x, screenResolution.y);
        int wantedHeight = Math.min(screenResolution.x, screenResolution.y);
        cameraResolution = findBestPreviewSize(parameters, wantedWidth, wantedHeight);
    }

    /**
     * Applies the chosen preview size and a focus mode. In safe mode only plain auto focus is
     * tried, which every camera with a focus motor accepts.
     */
    public void setDesiredCameraParameters(Camera camera, boolean safeMode) {
        Camera.Parameters parameters = camera.getParameters();
        // With no parameters, nothing is applied and cameraResolution stays as chosen.
        if (parameters == null) {
            return;
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        String focusMode = null;
        if (!safeMode) {
            // Continuous picture focus comes first and auto focus second. When neither is
            // supported, the focus mode is left as it was.
            focusMode = firstSupported(focusModes, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
                    Camera.Parameters.FOCUS_MODE_AUTO);
        } else {
            focusMode = firstSupported(focusModes, Camera.Parameters.FOCUS_MODE_AUTO);
        }
        if (focusMode != null) {
            parameters.setFocusMode(focusMode);
        }
        if (cameraResolution != null) {
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        }
        camera.setParameters(parameters);

        // The driver may round the size; keep what it really uses.
        Camera.Size actual = camera.getParameters().getPreviewSize();
        if (actual != null) {
            cameraResolution = new Point(actual.width, actual.height);
        }
    }

    /**
     * Preview size in camera pixels (x is the long side), or null before initFromCameraParameters.
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    private Point readScreenResolution() {
        Point point = new Point();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager == null ? null : manager.getDefaultDisplay();
        if (display != null) {
            display.getSize(point);
        }
        // Falls back to the display metrics when the window service or display gives no usable
        // size.
        if (point.x <= 0 || point.y <= 0) {
            point.set(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels);
        }
        return point;
    }

    /**
     * Returns an exact match when one exists. Otherwise it returns the size whose long/short ratio
     * is nearest the wanted ratio, with larger sizes preferred among near ties. When no size
     * qualifies, it returns the fallback.
     */
    private static Point findBestPreviewSize(Camera.Parameters parameters, int wantedWidth, int wantedHeight) {
        Camera.Size current = parameters.getPreviewSize();
        // The fallback is the camera's current preview size, or the wanted size itself when the
        // camera reports none.
        Point fallback = current == null ? new Point(wantedWidth, wantedHeight) : new Point(current.width, current.height);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // A zero wanted height would divide by zero in the ratio below.
        if (sizes == null || sizes.isEmpty() || wantedHeight <= 0) {
            return fallback;
        }
        double wantedRatio = (double) wantedWidth / wantedHeight;
        Camera.Size best = null;
        double bestRatioGap = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int longSide = Math.max(size.width, size.height);
            int shortSide = Math.min(size.width, size.height);
            // For example, 2560 x 1440 is 3,686,400 pixels, above the 2,073,600 limit, so it is
            // skipped.
            if (shortSide <= 0 || longSide * shortSide > MAX_PREVIEW_PIXELS) {
                continue;
            }
            // Sides are compared by length, so a camera listing 1080 x 1920 still matches a wanted
            // 1920 x 1080. The returned point keeps the camera's own order.
            if (longSide == wantedWidth && shortSide == wantedHeight) {
                return new Point(size.width, size.height);
            }
            // Wanted 2340 x 1080 has a ratio of 2.1667. 1440 x 720 (2.0) has a gap of 0.1667, and
            // 1920 x 1080 (1.7778) has a gap of 0.3889.
            double gap = Math.abs((double) longSide / shortSide - wantedRatio);
            // Same shape within 0.01: the larger size wins, so the picture stays sharp.
            if (best == null || gap < bestRatioGap - 0.01
                    || (Math.abs(gap - bestRatioGap) <= 0.01 && size.width * size.height > best.width * best.height)) {
                best = size;
                bestRatioGap = gap;
            }
        }
        // The fallback is used when every listed size was too large or had a zero side.
        return best == null ? fallback : new Point(best.width, best.height);
    }

    /**
     * The order of wanted is the preference order. Returns null when the camera lists no modes or
     * none of the wanted ones.
     */
    private static String firstSupported(List<String> supported, String... wanted) {
        if (supported == null) {
            return null;
        }
        for (String mode : wanted) {
            if (supported.contains(mode)) {
                return mode;
            }
        }
        return null;
    }
}
