package com.amazonaws.services.iot.model;

import java.util.Map;

/**
 * Stand-in for the AWS SDK for Android (com.amazonaws.services.iot.model.DescribeThingResult).
 */
public class DescribeThingResult {
    /**
     * The SDK's result also has ARN, id, version and client id.
     */
    private String thingName;
    private String thingTypeName;
    private Map<String, String> attributes;

    public String getThingName() {
        return thingName;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }

    public String getThingTypeName() {
        return thingTypeName;
    }

    public void setThingTypeName(String thingTypeName) {
        this.thingTypeName = thingTypeName;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }
}
