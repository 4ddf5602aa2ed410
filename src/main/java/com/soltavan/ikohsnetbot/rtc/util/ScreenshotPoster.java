/*
 * Captures one GL frame per arm(). captureAndPost() reads the pixels, reorders them into a Bitmap,
 * stores it through MediaSaver and posts the returned path in a ChatEventBean on the default
 * EventBus, then logs the elapsed time. The armed flag is cleared only at the end, so a capture
 * that throws stays armed for the next call.
 */
package com.soltavan.ikohsnetbot.rtc.util;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.soltavan.ikohsnetbot.configs.TApplication;
import com.soltavan.ikohsnetbot.model.ChatEventBean;

import app.util.Logger;
import app.util.MediaSaver;

import de.greenrobot.event.EventBus;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ScreenshotPoster {

    private static ScreenshotPoster instance;
    private boolean armed = false;

    private ScreenshotPoster() {
    }

    public static ScreenshotPoster getInstance() {
        if (instance == null) {
            synchronized (ScreenshotPoster.class) {
                if (instance == null) {
                    instance = new ScreenshotPoster();
                }
            }
        }
        return instance;
    }

    public void arm() {
        this.armed = true;
    }

    /**
     * Must be called on the thread whose current GL context holds the frame to be read.
     */
    public void captureAndPost(int width, int height) {
        if (!armed) {
            return;
        }

        long s = System.currentTimeMillis();

        int pixelsBuffer[] = new int[width * height];
        int bitmapSource[] = new int[width * height];
        IntBuffer intBuffer = IntBuffer.wrap(pixelsBuffer);
        intBuffer.position(0);
        GLES20.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);
        Bitmap bitmap = null;
        int offset1, offset2;
        int texturePixel;
        // flip the rows vertically and swap the red and blue channels
        for (int i = 0; i < height; i++) {
            offset1 = i * width;
            offset2 = (height - i - 1) * width;
            for (int j = 0; j < width; j++) {
                texturePixel = pixelsBuffer[offset1 + j];
                int blue = (texturePixel >> 16) & 0xff;
                int red = (texturePixel << 16) & 0x00ff0000;
                // Same row flip and byte swap as in ScreenCapture: 0xFF112233 becomes 0xFF332211.
                int pixel = (texturePixel & 0xff00ff00) | red | blue;
                bitmapSource[offset2 + j] = pixel;
            }
        }

        // RGB_565 stores no alpha channel.
        bitmap = Bitmap.createBitmap(bitmapSource, width, height, Bitmap.Config.RGB_565);
        String path = MediaSaver.saveScreenshot(TApplication.getAppContext(), bitmap);
        EventBus.getDefault().post(new ChatEventBean(2013, path));

        long e = System.currentTimeMillis();
        Logger.info("screenshots timeDiff " + (e - s));
        this.armed = false;
    }

}
