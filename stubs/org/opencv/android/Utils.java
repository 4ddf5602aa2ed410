package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * Stand-in for OpenCV's Android glue (org.opencv.android.Utils, shipped only with the native
 * Android SDK): copies between an android Bitmap and an OpenCV Mat through the pixel arrays.
 * Colour order in the Mat is RGBA, as in the Android SDK.
 */
public class Utils {
    private Utils() {
    }

    /**
     * Fills mat with the bitmap's pixels as an RGBA CV_8UC4 Mat of the bitmap's size.
     */
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] argb = new int[w * h];
        // getPixels gives non-premultiplied colours, so translucent pixels differ from OpenCV's
        // bitmapToMat, which by default copies the bitmap's premultiplied bytes as they are.
        bmp.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            rgba[i * 4] = (byte) (c >> 16);
            rgba[i * 4 + 1] = (byte) (c >> 8);
            rgba[i * 4 + 2] = (byte) c;
            rgba[i * 4 + 3] = (byte) (c >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /**
     * Writes mat into bmp, which must be mutable and of the Mat's size. The Mat may be grey
     * (CV_8UC1), RGB (CV_8UC3) or RGBA (CV_8UC4).
     */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        if (mat.rows() != h || mat.cols() != w) {
            throw new IllegalArgumentException("Mat is " + mat.cols() + "x" + mat.rows()
                    + " but the bitmap is " + w + "x" + h);
        }
        int type = mat.type();
        int channels;
        if (type == CvType.CV_8UC1) {
            channels = 1;
        } else if (type == CvType.CV_8UC3) {
            channels = 3;
        } else if (type == CvType.CV_8UC4) {
            channels = 4;
        } else {
            throw new IllegalArgumentException("Mat type must be CV_8UC1, CV_8UC3 or CV_8UC4: " + CvType.typeToString(type));
        }
        byte[] data = new byte[w * h * channels];
        Mat source = mat.isContinuous() ? mat : mat.clone();
        source.get(0, 0, data);
        int[] argb = new int[w * h];
        for (int i = 0; i < argb.length; i++) {
            int r, g, b, a;
            if (channels == 1) {
                r = g = b = data[i] & 0xff;
                a = 0xff;
            } else {
                r = data[i * channels] & 0xff;
                g = data[i * channels + 1] & 0xff;
                b = data[i * channels + 2] & 0xff;
                a = channels == 4 ? data[i * channels + 3] & 0xff : 0xff;
            }
            argb[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        // setPixels takes non-premultiplied colours, while OpenCV's matToBitmap by default writes
        // the Mat's bytes into the bitmap unchanged.
        bmp.setPixels(argb, 0, w, 0, 0, w, h);
    }
}
