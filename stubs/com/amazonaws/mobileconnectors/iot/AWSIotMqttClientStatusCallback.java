package com.amazonaws.mobileconnectors.iot;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback).
 */
public interface AWSIotMqttClientStatusCallback {
    enum AWSIotMqttClientStatus {
        Connecting,
        Connected,
        ConnectionLost,
        Reconnecting
    }

    void onStatusChanged(AWSIotMqttClientStatus status, Throwable throwable);
}
