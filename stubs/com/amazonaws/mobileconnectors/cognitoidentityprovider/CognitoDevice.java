package com.amazonaws.mobileconnectors.cognitoidentityprovider;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice): a remembered device.
 * The stand-in pool does not track devices, so sign-in passes none (null), as the SDK does then.
 */
public class CognitoDevice {
    private final String deviceKey;

    public CognitoDevice(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }
}
