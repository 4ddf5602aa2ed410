package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the video of a video element, named by a
 * uuid. getVideo copies it to a local path (the service runs in this process).
 */
public class TIMVideo {
    private final String uuid = java.util.UUID.randomUUID().toString();
    String source;

    public String getUuid() {
        return uuid;
    }

    /**
     * Copies the video to path, then tells the callback on the main thread.
     */
    public void getVideo(String path, TIMCallBack callback) {
        TIMFiles.fetch(source, path, callback);
    }
}
