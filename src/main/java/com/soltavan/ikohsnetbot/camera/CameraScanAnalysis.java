/*
 * Scans camera preview frames for barcodes with ZBar and reports the decoded text. onPreviewFrame
 * wraps a frame as a grayscale image and hands it to a single background thread. The result is
 * posted to a main-thread Handler, which passes it to the registered ScanCallback. The
 * allowAnalysis flag lets at most one frame be analysed at a time. After a successful decode it
 * stays closed until onStart is called again.
 */
package com.soltavan.ikohsnetbot.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.yanzhenjie.zbar.Config;
import com.yanzhenjie.zbar.Image;
import com.yanzhenjie.zbar.ImageScanner;
import com.yanzhenjie.zbar.Symbol;
import com.yanzhenjie.zbar.SymbolSet;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class CameraScanAnalysis implements Camera.PreviewCallback {

    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    private boolean allowAnalysis = true;
    private Runnable mAnalysisTask = new Runnable() {
        @Override
        public void run() {
            String codeText = null;

            // A nonzero return means symbols were found; the loop keeps only the last symbol's
            // data.
            if (mImageScanner.scanImage(barcode) != 0) {
                SymbolSet symbolSet = mImageScanner.getResults();
                for (Symbol symbol : symbolSet) {
                    codeText = symbol.getData();
                }
            }

            if (!TextUtils.isEmpty(codeText)) {
                Message message = mHandler.obtainMessage();
                message.obj = codeText;
                message.sendToTarget();
            } else {
                // Reopens the gate only when nothing was decoded, so scanning continues on later
                // frames.
                allowAnalysis = true;
            }
        }
    };
    private Image barcode;
    private ImageScanner mImageScanner;
    private Handler mHandler;
    private ScanCallback mCallback;

    CameraScanAnalysis() {
        mImageScanner = new ImageScanner();
        mImageScanner.setConfig(0, Config.X_DENSITY, 3);
        mImageScanner.setConfig(0, Config.Y_DENSITY, 3);

        // Bound to the main looper so the callback runs on the UI thread, not the executor thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (mCallback != null) mCallback.onScanResult((String) msg.obj);
            }
        };
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (allowAnalysis) {
            // Closed before the hand-off so frames that arrive during analysis are dropped.
            allowAnalysis = false;

            Camera.Size size = camera.getParameters().getPreviewSize();
            // Y800 is 8-bit luminance, so only the leading width×height luma bytes of the frame
            // are used.
            barcode = new Image(size.width, size.height, "Y800");
            barcode.setData(data);

            executorService.execute(mAnalysisTask);

        }
    }

    void onStart() {
        allowAnalysis = true;
    }

    void onStop() {
        allowAnalysis = false;
    }

    void setScanCallback(ScanCallback callback) {
        mCallback = callback;
    }

}
