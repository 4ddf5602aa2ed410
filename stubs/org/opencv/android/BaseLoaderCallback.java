package org.opencv.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for OpenCV's Android glue (org.opencv.android, shipped only with the native Android
 * SDK): the default loader callback. Success needs nothing more; a failure is logged.
 */
public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    private static final String TAG = "OpenCVLoader/BaseLoaderCallback";

    protected Context mAppContext;

    public BaseLoaderCallback(Context context) {
        this.mAppContext = context;
    }

    @Override
    public void onManagerConnected(int status) {
        // OpenCV's own class instead shows an error dialog and closes the activity.
        if (status != SUCCESS) {
            Log.e(TAG, "OpenCV library could not be loaded, status " + status);
        }
    }
}
