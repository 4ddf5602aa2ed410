package com.amazonaws.mobileconnectors.iot;

/**
 * Stand-in for the AWS Mobile SDK (com.amazonaws.mobileconnectors.iot.AWSIotMqttQos).
 */
public enum AWSIotMqttQos {
    QOS0(0),
    QOS1(1);

    private final int value;

    AWSIotMqttQos(int value) {
        this.value = value;
    }

    public int asInt() {
        return value;
    }
}
