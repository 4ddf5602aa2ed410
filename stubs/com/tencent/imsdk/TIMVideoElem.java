package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): a video message element: the video and
 * its snapshot (first frame), each kept under a uuid and fetched to a local path on demand.
 */
public class TIMVideoElem extends TIMElem {
    private final TIMVideo video = new TIMVideo();
    private final TIMSnapshot snapshot = new TIMSnapshot();

    public TIMVideoElem() {
        super(TIMElemType.Video);
        snapshot.setUuid(java.util.UUID.randomUUID().toString());
    }

    public void setVideoPath(String path) {
        video.source = path;
    }

    public void setSnapshotPath(String path) {
        snapshot.source = path;
    }

    public String getSnapshotPath() {
        return snapshot.source;
    }

    public TIMVideo getVideoInfo() {
        return video;
    }

    public TIMSnapshot getSnapshotInfo() {
        return snapshot;
    }
}
