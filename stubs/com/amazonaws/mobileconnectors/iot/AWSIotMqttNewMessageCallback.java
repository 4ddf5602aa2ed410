package com.amazonaws.mobileconnectors.iot;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback).
 */
public interface AWSIotMqttNewMessageCallback {
    void onMessageArrived(String topic, byte[] data);
}
