/*
 * Unlike the SDK request, equals, hashCode and toString are not overridden.
 */
package com.amazonaws.services.iot.model;

/**
 * Stand-in for the AWS SDK for Android (com.amazonaws.services.iot.model.DescribeThingRequest).
 */
public class DescribeThingRequest {
    private String thingName;

    public String getThingName() {
        return thingName;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }

    public DescribeThingRequest withThingName(String thingName) {
        this.thingName = thingName;
        return this;
    }
}
