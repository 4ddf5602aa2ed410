package com.amazonaws.services.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;

/**
 * Stand-in for the AWS SDK for Android (com.amazonaws.services.s3.AmazonS3Client). The app only
 * hands it to TransferUtility, whose stand-in keeps objects in the stand-in cloud's buckets.
 */
public class AmazonS3Client {
    /**
     * Has none of the SDK's S3 calls; fields go unread.
     */
    private final AWSCredentialsProvider provider;
    private final ClientConfiguration clientConfiguration;

    public AmazonS3Client(AWSCredentialsProvider provider, ClientConfiguration clientConfiguration) {
        this.provider = provider;
        this.clientConfiguration = clientConfiguration;
    }
}
