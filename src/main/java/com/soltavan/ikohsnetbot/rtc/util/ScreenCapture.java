/*
 * Reads the current OpenGL framebuffer, turns it into a Bitmap and writes it as a JPEG to a cache
 * path built from the current time, all through a lazily created singleton. saveScreenshot() first
 * checks isCaptureEnabled(), which returns false, so the method returns before any GL read.
 */
package com.soltavan.ikohsnetbot.rtc.util;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.util.AppFileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ScreenCapture {

    private static ScreenCapture instance;
    private boolean captureFlag = false;
    private boolean savePending = false;

    private ScreenCapture() {
    }

    public static ScreenCapture getInstance() {
        if (instance == null) {
            synchronized (ScreenCapture.class) {
                if (instance == null) {
                    instance = new ScreenCapture();
                }
            }
        }
        return instance;
    }

    public void saveScreenshot(int width, int height) {
        if (!isCaptureEnabled()) {
            return;
        }

        File bitmapFile = new File(AppFileManager.getInstance().getCachedImagePath(System.currentTimeMillis()));
        int pixelsBuffer[] = new int[width * height];
        int bitmapSource[] = new int[width * height];
        IntBuffer intBuffer = IntBuffer.wrap(pixelsBuffer);
        intBuffer.position(0);
        // Must run on a thread with a current GL context; rows arrive bottom-up, with row 0 at the
        // bottom.
        GLES20.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);
        Bitmap bitmap = null;
        int offset1, offset2;
        int texturePixel;
        // flip the rows vertically and swap the red and blue channels
        for (int i = 0; i < height; i++) {
            offset1 = i * width;
            // Row i goes to row height - 1 - i, so with height 480 row 0 becomes row 479.
            offset2 = (height - i - 1) * width;
            for (int j = 0; j < width; j++) {
                texturePixel = pixelsBuffer[offset1 + j];
                int blue = (texturePixel >> 16) & 0xff;
                int red = (texturePixel << 16) & 0x00ff0000;
                // Exchanges bits 16-23 with bits 0-7 and keeps the rest: 0xFF112233 becomes
                // 0xFF332211.
                int pixel = (texturePixel & 0xff00ff00) | red | blue;
                bitmapSource[offset2 + j] = pixel;
            }
        }

        try {
            // RGB_565 keeps no alpha and reduces the color depth.
            bitmap = Bitmap.createBitmap(bitmapSource, width, height, Bitmap.Config.RGB_565);
            bitmapFile.createNewFile();
            FileOutputStream out = new FileOutputStream(bitmapFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setSavePending(boolean savePending) {
        this.savePending = savePending;
    }

    public boolean isCaptureEnabled() {
        return false;
    }
}
