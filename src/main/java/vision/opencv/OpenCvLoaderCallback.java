/*
 * Handles OpenCV loader status for OpenCvBitmapProcessor. Status 0, which both processor
 * constructors pass after a static load, is ignored; any other status goes to BaseLoaderCallback.
 */
package vision.opencv;

import android.content.Context;

import org.opencv.android.BaseLoaderCallback;

class OpenCvLoaderCallback extends BaseLoaderCallback {
    final OpenCvBitmapProcessor owner;

    OpenCvLoaderCallback(OpenCvBitmapProcessor openCvProcessor, Context context) {
        super(context);
        this.owner = openCvProcessor;
    }

    @Override
    public void onManagerConnected(int i) {
        if (i != 0) {
            super.onManagerConnected(i);
        }
    }
}
