package com.amazonaws.mobileconnectors.iot;

/**
 * Stand-in for the AWS Mobile SDK (com.amazonaws.mobileconnectors.iot.AWSIotMqttQos).
 */
public enum AWSIotMqttQos {
    /**
     * Only QOS0 here; the SDK enum also has QOS1.
     */
    QOS0
}
