/*
 * Decodes QR codes from camera preview frames. Each frame's luminance bytes are rotated into
 * portrait and cropped to the activity's scan rectangle, and ZBar decodes that crop. Any non-empty
 * result goes to handleScanContent.
 */
package com.soltavan.ikohsnetbot.activity.deploy;

import android.hardware.Camera;
import android.text.TextUtils;

import com.dtr.zbar.build.ZBarDecoder;

class QrPreviewCallback implements Camera.PreviewCallback
{
    final BarcodeScan3Activity activity;

    QrPreviewCallback(BarcodeScan3Activity barcodescan3activity)
    {
        activity = barcodescan3activity;
    }

    public void onPreviewFrame(byte abyte0[], Camera camera)
    {
        Camera.Size size;
        try
        {
            size = camera.getParameters().getPreviewSize();
        }
        catch (Throwable throwable)
        {
            // If the camera parameters can't be read, the frame is dropped.
            return;
        }
        // The buffer has the full frame length, but only width*height bytes are filled, so any
        // bytes after the luminance plane stay zero.
        byte abyte1[] = new byte[abyte0.length];
        // rotate the luminance plane 90 degrees clockwise
        for(int i = 0; i < size.height; i++)
        {
            for(int j = 0; j < size.width; j++)
            {
                // Source pixel at row i, column j lands at row j, column height-1-i of the rotated
                // image; for a 4x3 frame, pixel (0,0) goes to index 2.
                abyte1[(j * size.height + size.height) - i - 1] = abyte0[j + i * size.width];
            }

        }

        // Width and height are swapped on the Size object itself, so it describes the rotated
        // image passed to the decoder.
        int k = size.width;
        size.width = size.height;
        size.height = k;
        activity.updateScanRect();
        String s = (new ZBarDecoder()).decodeCrop(abyte1, size.width, size.height, activity.scanRect.left, activity.scanRect.top, activity.scanRect.width(), activity.scanRect.height());
        if (!TextUtils.isEmpty(s))
        {
            activity.handleScanContent(s);
        }
    }
}
