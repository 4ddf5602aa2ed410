package com.amazonaws.mobileconnectors.cognitoidentityprovider;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails): where
 * a verification code was sent.
 */
public class CognitoUserCodeDeliveryDetails {
    private final String destination;
    private final String deliveryMedium;
    private final String attributeName;

    public CognitoUserCodeDeliveryDetails(String destination, String deliveryMedium, String attributeName) {
        this.destination = destination;
        this.deliveryMedium = deliveryMedium;
        this.attributeName = attributeName;
    }

    public String getDestination() {
        return destination;
    }

    public String getDeliveryMedium() {
        return deliveryMedium;
    }

    public String getAttributeName() {
        return attributeName;
    }
}
