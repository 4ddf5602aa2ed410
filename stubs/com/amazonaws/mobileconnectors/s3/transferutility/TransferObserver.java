package com.amazonaws.mobileconnectors.s3.transferutility;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver): one transfer and its
 * listener.
 */
public class TransferObserver {
    /**
     * Unlike the SDK's, it exposes no state or byte counts.
     */
    private final int id;
    private volatile TransferListener listener;
    volatile long bytesTotal;
    volatile long bytesTransferred;

    TransferObserver(int id) {
        this.id = id;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    TransferListener listener() {
        return listener;
    }

    public int getId() {
        return id;
    }
}
