package org.opencv.android;

/**
 * Stand-in for OpenCV's Android glue (org.opencv.android, shipped only with the native Android
 * SDK): told whether the OpenCV library could be loaded.
 */
public interface LoaderCallbackInterface {
    /** The library is loaded and ready. */
    int SUCCESS = 0;
    /** The library could not be loaded. */
    int INIT_FAILED = 0xff;

    /**
     * OpenCV's interface also declares onPackageInstall, which is absent here.
     */
    void onManagerConnected(int status);
}
