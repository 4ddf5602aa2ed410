/*
 * A singleton built once from the application context. Each getter builds a path under the chosen
 * root and first creates the subdirectory when it is missing. init must run before getInstance,
 * which returns null until then.
 */
package app.util;

import android.content.Context;

import java.io.File;

/**
 * The app's file locations: images (avatars, camera and crop output, captures) and the
 * downloaded update package. Kept in the app's external files directory, or its internal files
 * directory when there is no external storage. Directory paths end with a separator.
 */
public final class AppFileManager {
    private static AppFileManager instance;

    private final File root;

    private AppFileManager(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage isn't available, so the internal
        // files directory is used instead.
        root = dir != null ? dir : context.getFilesDir();
    }

    /**
     * Called once from Application.onCreate.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AppFileManager(context.getApplicationContext());
        }
    }

    public static synchronized AppFileManager getInstance() {
        return instance;
    }

    public String getImageDir() {
        return dir("image");
    }

    /**
     * Where the camera writes a photo before it is cropped.
     */
    public String getTempImagePath() {
        // The file name is fixed, so each new photo overwrites the previous one.
        return getImageDir() + "temp.jpg";
    }

    /**
     * Where the crop writes its result.
     */
    public String getTempSmallImagePath() {
        return getImageDir() + "temp_small.jpg";
    }

    public String getApkFilePath() {
        return dir("apk") + "update.apk";
    }

    /**
     * An image file named by its time (a screen capture).
     */
    public String getCachedImagePath(long time) {
        // The number becomes the file name: a time of 42 gives "cache/42.jpg" under the root, so
        // two captures with the same time share one file.
        return dir("cache") + time + ".jpg";
    }

    private String dir(String name) {
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The path always ends with a separator, so callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }
}
