/*
 * Runs OpenCV on bitmaps for two jobs: measuring the white area of a thresholded image, and
 * drawing the outlines of its shapes back onto the bitmap. Both constructors load OpenCV,
 * statically if possible and otherwise through the async loader with an OpenCvLoaderCallback.
 * countArea converts and thresholds the bitmap on the caller's thread, then passes the result to a
 * new AreaCountThread. That thread grows the white regions, counts white pixels, scales the count
 * by a per-mode factor and posts the area to the handler given to the two-argument constructor.
 */
package vision.opencv;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;

import app.util.RobotUtils;

public class OpenCvBitmapProcessor {
    private Bitmap resultBitmap;
    private Bitmap cachedBitmap;
    private Context context;
    private BaseLoaderCallback loaderCallback;
    private Handler handler;

    private void startAreaCount(Bitmap bitmap, int i) {
        Mat mat = new Mat();
        Mat mat2 = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        Imgproc.cvtColor(mat, mat2, 7);
        Imgproc.threshold(mat2, mat2, 150.0d, 255.0d, 0);
        // Each call starts its own thread, which owns mat2 and changes it in place, so calls may
        // overlap and each one posts its own message.
        new AreaCountThread(mat2, i).start();

    }

    public void countArea(Bitmap bitmap, int i) {
        startAreaCount(bitmap, i);
    }

    public OpenCvBitmapProcessor(Context context, Handler handler) {
        this.loaderCallback = new OpenCvLoaderCallback(this, context);
        this.context = context;
        this.handler = handler;
        if (!OpenCVLoader.initDebug()) {
            // When the static load fails, the async loader invokes the callback later; otherwise
            // the callback is called at once with status 0.
            OpenCVLoader.initAsync("3.2.0", context, this.loaderCallback);
        } else {
            this.loaderCallback.onManagerConnected(0);
        }
    }

    /**
     * Works on one thresholded Mat; the counting fields belong to each instance, so threads never
     * share them.
     */
    private class AreaCountThread extends Thread {
        private Mat mat;
        int mode;
        int row;
        int col;
        double[] pixel;
        int whitePixelCount = 0;
        double area = 0.0d;

        public AreaCountThread(Mat mat, int i) {
            this.mat = mat;
            this.mode = i;
        }

        /**
         * Grows each pixel above 200 by one step down, right and diagonally. Walking backwards
         * from the last column and row means every pixel it whitens has already been visited, so
         * the growth does not spread across the image.
         */
        private Mat dilateWhite(Mat mat) {
            double[] white = new double[]{255.0d};
            for (int col = mat.cols() - 1; col >= 0; col--) {
                for (int row = mat.rows() - 1; row >= 0; row--) {
                    double[] pixel = mat.get(row, col);
                    if (!(row == mat.rows() || col == mat.cols())) {
                        if (pixel[0] > 200.0d) {
                            mat.put(row + 1, col, white);
                            mat.put(row, col + 1, white);
                            mat.put(row + 1, col + 1, white);
                        }
                    }
                }
            }
            return mat;
        }

        /**
         * Both branches visit every pixel once and give the same count; in the second branch the
         * field row holds the column index and col holds the row index.
         */
        private void countWhitePixels() {
            if (this.mat.rows() < this.mat.cols()) {
                for (this.row = 0; this.row < this.mat.rows(); this.row++) {
                    for (this.col = 0; this.col < this.mat.cols(); this.col++) {
                        this.pixel = this.mat.get(this.row, this.col);
                        if (this.pixel[0] > 200.0d) {
                            this.whitePixelCount++;
                        }
                    }
                }
                return;
            }
            for (this.row = 0; this.row < this.mat.cols(); this.row++) {
                for (this.col = 0; this.col < this.mat.rows(); this.col++) {
                    this.pixel = this.mat.get(this.col, this.row);
                    if (this.pixel[0] > 200.0d) {
                        this.whitePixelCount++;
                    }
                }
            }
        }

        @Override
        public void run() {
            Bundle bundle;
            try {
                dilateWhite(this.mat);
                countWhitePixels();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // area per pixel depends on the mode
            switch (this.mode) {
                case 0:
                    this.area = this.whitePixelCount * 0.04d;
                    break;
                case 1:
                    this.area = this.whitePixelCount * 0.0256d;
                    break;
                case 2:
                    this.area = this.whitePixelCount * 0.0289d;
                    break;
            }
            // Rounded to two decimals with BigDecimal rounding mode 4 before conversion.
            double doubleValue = new BigDecimal(this.area).setScale(2, 4).doubleValue();
            double convertedArea = RobotUtils.convertArea(OpenCvBitmapProcessor.this.context, doubleValue);
            bundle = new Bundle();
            bundle.putDouble("area", convertedArea);
            // The message is kept local to this thread, so overlapping threads each send their own.
            Message resultMessage = OpenCvBitmapProcessor.this.handler.obtainMessage();
            resultMessage.setData(bundle);
            OpenCvBitmapProcessor.this.handler.sendMessage(resultMessage);
        }
    }

    public Bitmap getResultBitmap() {
        return this.resultBitmap;
    }

    public void outlineContours(Bitmap bitmap, boolean selectMode) {
        if (bitmap != null) {
            if (selectMode) {
                drawContours(bitmap, 125, 125, 125, 50);
            } else {
                drawContours(bitmap, 0, 0, 0, 75);
            }
        }
    }

    public void drawContours(Bitmap cachedBitmap, int i, int i2, int i3, int i4) {
        Bitmap bitmap = cachedBitmap;
        if (bitmap != null) {
            Mat mat = new Mat();
            Mat mat2 = new Mat();
            Mat mat3 = new Mat();
            // The input bitmap itself becomes resultBitmap, so the contours are drawn into the
            // caller's bitmap and getResultBitmap returns that same object.
            this.resultBitmap = bitmap;
            Utils.bitmapToMat(this.resultBitmap, mat3);
            Utils.bitmapToMat(bitmap, mat);
            Imgproc.cvtColor(mat, mat2, 7);
            Imgproc.threshold(mat2, mat2, 150.0d, 255.0d, 0);
            ArrayList<MatOfPoint> arrayList = new ArrayList<>();
            // Contours are found on the thresholded copy and then all of them (index -1) are drawn
            // with thickness 1 onto an unthresholded copy of the bitmap.
            Imgproc.findContours(mat2, arrayList, new Mat(), 1, 1);
            Imgproc.drawContours(mat3, arrayList, -1, new Scalar(i, i2, i3, i4), 1);
            Utils.matToBitmap(mat3, this.resultBitmap);
        }
    }

    public OpenCvBitmapProcessor(Context context) {
        this.loaderCallback = new OpenCvLoaderCallback(this, context);
        this.context = context;
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("3.2.0", context, this.loaderCallback);
        } else {
            this.loaderCallback.onManagerConnected(0);
        }
    }
}
