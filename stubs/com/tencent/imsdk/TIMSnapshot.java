package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the thumbnail of a video message, named
 * by the uuid under which its file is cached.
 */
public class TIMSnapshot {
    private String uuid;
    String source;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Copies the snapshot to path, then tells the callback on the main thread.
     */
    public void getImage(String path, TIMCallBack callback) {
        // Copies from source, unlike the SDK, which downloads it.
        TIMFiles.fetch(source, path, callback);
    }
}
