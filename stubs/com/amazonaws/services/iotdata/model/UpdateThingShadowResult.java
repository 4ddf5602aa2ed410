package com.amazonaws.services.iotdata.model;

import java.nio.ByteBuffer;

/**
 * Stand-in for the AWS SDK for Android
 * (com.amazonaws.services.iotdata.model.UpdateThingShadowResult): the shadow document bytes.
 */
public class UpdateThingShadowResult {
    private ByteBuffer payload;

    public ByteBuffer getPayload() {
        return payload;
    }

    public void setPayload(ByteBuffer payload) {
        this.payload = payload;
    }
}
