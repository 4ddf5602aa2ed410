package com.amazonaws.services.iotdata.model;

import java.nio.ByteBuffer;

/**
 * Stand-in for the AWS SDK for Android
 * (com.amazonaws.services.iotdata.model.UpdateThingShadowRequest).
 */
public class UpdateThingShadowRequest {
    /**
     * The SDK's request also has setThingName and withPayload.
     */
    private String thingName;
    private ByteBuffer payload;

    public String getThingName() {
        return thingName;
    }

    public UpdateThingShadowRequest withThingName(String thingName) {
        this.thingName = thingName;
        return this;
    }

    public ByteBuffer getPayload() {
        return payload;
    }

    public void setPayload(ByteBuffer payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "{ThingName: " + thingName + ",Payload: " + payload + "}";
    }
}
