/*
 * Writes a bitmap as a JPEG into the app's own pictures folder and asks the media scanner to index
 * it. External app storage is used when present, with internal storage as the fallback. The path
 * of the written file is returned, or null on failure.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves captures as JPEG files in the app's pictures folder and lets the gallery know of them.
 */
public final class MediaSaver {

    private MediaSaver() {
    }

    /**
     * @return the saved file's path, or null when it could not be written
     */
    public static String saveScreenshot(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        // getExternalFilesDir returns null when shared storage is not available, which is when the
        // internal files folder is used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The millisecond timestamp keeps successive captures from having the same file name.
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            Logger.warn("saveScreenshot", e.getMessage());
            return null;
        } finally {
            // The stream is closed on both the success path and the failure path. A failure
            // returns from the catch before the scan below.
            CommonUtils.closeQuietly(out);
        }
        // The scan runs asynchronously. A null callback means the result is not awaited.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file.getAbsolutePath();
    }
}
