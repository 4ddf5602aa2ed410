package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.standin.Cloud;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility): uploads and downloads
 * files to and from the stand-in cloud's S3 buckets (com.amazonaws.standin.Cloud) instead of the
 * network. The bytes move at once; the listener set on the returned observer hears
 * IN_PROGRESS, the progress and COMPLETED on the main thread, or onError and FAILED (a missing
 * object is S3's 404 NoSuchKey).
 */
public class TransferUtility {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final AmazonS3Client s3;
    private final String defaultBucket;

    private TransferUtility(AmazonS3Client s3, String defaultBucket) {
        this.s3 = s3;
        this.defaultBucket = defaultBucket;
    }

    public static Builder builder() {
        return new Builder();
    }

    private String bucket() {
        if (defaultBucket == null) {
            throw new IllegalArgumentException("TransferUtility has not been configured with a default"
                    + " bucket. Please use the corresponding method that specifies bucket name or"
                    + " configure the default bucket name in construction of the object. See"
                    + " TransferUtility.builder().awsConfiguration()");
        }
        return defaultBucket;
    }

    public TransferObserver upload(String key, File file) {
        return upload(bucket(), key, file);
    }

    public TransferObserver upload(String bucket, String key, File file) {
        if (file == null || file.isDirectory() || !file.exists()) {
            throw new IllegalArgumentException("Invalid file: " + file);
        }
        TransferObserver observer = new TransferObserver(NEXT_ID.getAndIncrement());
        Exception error = null;
        try {
            byte[] data = read(file);
            observer.bytesTotal = data.length;
            Cloud.get().putObject(bucket, key, data);
            observer.bytesTransferred = data.length;
        } catch (Exception e) {
            error = e;
        }
        finish(observer, error);
        return observer;
    }

    public TransferObserver download(String key, File file) {
        return download(bucket(), key, file);
    }

    public TransferObserver download(String bucket, String key, File file) {
        TransferObserver observer = new TransferObserver(NEXT_ID.getAndIncrement());
        Exception error = null;
        try {
            byte[] data = Cloud.get().getObject(bucket, key);
            if (data == null) {
                AmazonServiceException e = new AmazonServiceException("The specified key does not exist.",
                        "NoSuchKey", 404);
                e.setServiceName("Amazon S3");
                throw e;
            }
            observer.bytesTotal = data.length;
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            observer.bytesTransferred = data.length;
        } catch (Exception e) {
            error = e;
        }
        finish(observer, error);
        return observer;
    }

    /**
     * Unlike the SDK, which reports from its transfer service while bytes move, callbacks start
     * only after the transfer is over: one IN_PROGRESS, a single progress call with the final
     * counts, then COMPLETED or FAILED. Without a main looper they run before upload or download
     * returns, so a listener set on the returned observer hears nothing.
     */
    private static void finish(final TransferObserver observer, final Exception error) {
        Cloud.onMain(new Runnable() {
            @Override
            public void run() {
                TransferListener listener = observer.listener();
                if (listener == null) {
                    return;
                }
                listener.onStateChanged(observer.getId(), TransferState.IN_PROGRESS);
                if (error == null) {
                    listener.onProgressChanged(observer.getId(), observer.bytesTransferred, observer.bytesTotal);
                    listener.onStateChanged(observer.getId(), TransferState.COMPLETED);
                } else {
                    listener.onError(observer.getId(), error);
                    listener.onStateChanged(observer.getId(), TransferState.FAILED);
                }
            }
        });
    }

    private static byte[] read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return data;
        } finally {
            in.close();
        }
    }

    /** Builder as in the SDK; the default bucket comes from the S3TransferUtility section. */
    public static class Builder {
        private Context context;
        private AmazonS3Client s3;
        private String bucket;
        private AWSConfiguration awsConfiguration;

        public Builder context(Context context) {
            this.context = context.getApplicationContext();
            return this;
        }

        public Builder s3Client(AmazonS3Client s3) {
            this.s3 = s3;
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration awsConfiguration) {
            this.awsConfiguration = awsConfiguration;
            return this;
        }

        /**
         * The SDK's builder also has defaultBucket(...); here the default bucket comes only from
         * awsConfiguration and stays null without it, so the bucket-less upload and download
         * throw.
         */
        public TransferUtility build() {
            if (s3 == null) {
                throw new IllegalArgumentException("AmazonS3 client is required please set using"
                        + " .s3Client(yourClient)");
            }
            if (context == null) {
                throw new IllegalArgumentException("Context is required please set using"
                        + " .context(applicationContext)");
            }
            if (awsConfiguration != null) {
                JSONObject config = awsConfiguration.optJsonObject("S3TransferUtility");
                if (config == null) {
                    throw new IllegalArgumentException("Failed to read S3TransferUtility please check"
                            + " your setup or awsconfiguration.json file");
                }
                bucket = config.optString("Bucket", null);
            }
            return new TransferUtility(s3, bucket);
        }
    }
}
