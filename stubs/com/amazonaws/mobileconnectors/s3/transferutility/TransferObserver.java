package com.amazonaws.mobileconnectors.s3.transferutility;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver): one transfer and its
 * listener.
 */
public class TransferObserver {
    private final int id;
    private final String bucket;
    private final String key;
    private final String filePath;
    private volatile TransferListener listener;
    volatile TransferState state = TransferState.WAITING;
    volatile long bytesTotal;
    volatile long bytesTransferred;

    TransferObserver(int id, String bucket, String key, String filePath) {
        this.id = id;
        this.bucket = bucket;
        this.key = key;
        this.filePath = filePath;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    public void cleanTransferListener() {
        this.listener = null;
    }

    TransferListener listener() {
        return listener;
    }

    public int getId() {
        return id;
    }

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }

    public String getAbsoluteFilePath() {
        return filePath;
    }

    public TransferState getState() {
        return state;
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }
}
