package com.tencent.imsdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Part of the Tencent IM SDK stand-in: the "download" of a message's file, which in this process
 * is a copy from where the sender's file lies.
 */
final class TIMFiles {
    /** Error code: the file a message names is not there. */
    static final int ERR_FILE_NOT_FOUND = 6004;

    private TIMFiles() {
    }

    static void fetch(String source, String path, TIMCallBack callback) {
        TIMManager manager = TIMManager.getInstance();
        if (source == null || !new File(source).isFile()) {
            manager.postError(callback, ERR_FILE_NOT_FOUND, "file not found");
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            manager.postError(callback, ERR_FILE_NOT_FOUND, e.getMessage());
            return;
        }
        manager.postSuccess(callback);
    }
}
