package com.amazonaws.mobileconnectors.cognito;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;

/**
 * Stand-in for the AWS Mobile SDK (com.amazonaws.mobileconnectors.cognito.CognitoSyncManager).
 * The app only builds it; no dataset is ever opened, so it only keeps what it was given.
 */
public class CognitoSyncManager {
    private final Context context;
    private final Regions region;
    private final CognitoCachingCredentialsProvider provider;

    public CognitoSyncManager(Context context, Regions region, CognitoCachingCredentialsProvider provider) {
        if (context == null || provider == null) {
            throw new IllegalArgumentException("context and provider can't be null");
        }
        // Only keeps its arguments; the SDK also opens its on-device dataset storage here.
        this.context = context;
        this.region = region;
        this.provider = provider;
    }
}
