/*
 * Unlike the SDK request, equals, hashCode and toString are not overridden.
 */
package com.amazonaws.services.iotdata.model;

/**
 * Stand-in for the AWS SDK for Android
 * (com.amazonaws.services.iotdata.model.GetThingShadowRequest).
 */
public class GetThingShadowRequest {
    private String thingName;

    public String getThingName() {
        return thingName;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }

    public GetThingShadowRequest withThingName(String thingName) {
        this.thingName = thingName;
        return this;
    }
}
