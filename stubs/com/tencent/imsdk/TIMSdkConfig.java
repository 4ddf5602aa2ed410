package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the settings given to TIMManager.init.
 * The setters return the config so calls chain.
 */
public class TIMSdkConfig {
    private final int sdkAppId;
    private boolean logPrint;
    private int logLevel;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public TIMSdkConfig enableLogPrint(boolean enable) {
        this.logPrint = enable;
        return this;
    }

    public TIMSdkConfig setLogLevel(int level) {
        this.logLevel = level;
        return this;
    }

    int getSdkAppId() {
        return sdkAppId;
    }

    boolean isLogPrintEnabled() {
        return logPrint;
    }

    int getLogLevel() {
        return logLevel;
    }
}
