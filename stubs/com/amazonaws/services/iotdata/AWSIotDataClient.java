package com.amazonaws.services.iotdata;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.iotdata.model.ConflictException;
import com.amazonaws.services.iotdata.model.GetThingShadowRequest;
import com.amazonaws.services.iotdata.model.GetThingShadowResult;
import com.amazonaws.services.iotdata.model.InvalidRequestException;
import com.amazonaws.services.iotdata.model.ResourceNotFoundException;
import com.amazonaws.services.iotdata.model.UpdateThingShadowRequest;
import com.amazonaws.services.iotdata.model.UpdateThingShadowResult;
import com.amazonaws.standin.Cloud;
import com.amazonaws.standin.CloudShadows;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Stand-in for the AWS SDK for Android (com.amazonaws.services.iotdata.AWSIotDataClient): device
 * shadows of the stand-in shadow service (com.amazonaws.standin.CloudShadows) instead of the
 * network. Errors are the service's: InvalidRequestException for a payload that is not a state
 * document, ResourceNotFoundException for a thing without a shadow, ConflictException for a
 * stale version.
 */
public class AWSIotDataClient {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final AWSCredentialsProvider provider;
    private String endpoint;
    private Region region;

    /**
     * The client configuration is dropped, so no SDK timeouts, retries or proxy settings apply.
     */
    public AWSIotDataClient(AWSCredentialsProvider provider, ClientConfiguration clientConfiguration) {
        this.provider = provider;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public GetThingShadowResult getThingShadow(GetThingShadowRequest request) {
        checkThingName(request.getThingName());
        provider.getCredentials();
        try {
            GetThingShadowResult result = new GetThingShadowResult();
            result.setPayload(ByteBuffer.wrap(Cloud.get().shadows().get(request.getThingName()).getBytes(UTF8)));
            return result;
        } catch (CloudShadows.Rejected e) {
            throw error(e);
        }
    }

    public UpdateThingShadowResult updateThingShadow(UpdateThingShadowRequest request) {
        checkThingName(request.getThingName());
        provider.getCredentials();
        ByteBuffer buffer = request.getPayload();
        if (buffer == null) {
            throw new InvalidRequestException("Missing required node: state");
        }
        // Reads without moving the caller's buffer, as the SDK's marshaller copies it.
        ByteBuffer copy = buffer.duplicate();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        try {
            String answer = Cloud.get().shadows().update(request.getThingName(), new String(bytes, UTF8));
            UpdateThingShadowResult result = new UpdateThingShadowResult();
            result.setPayload(ByteBuffer.wrap(answer.getBytes(UTF8)));
            return result;
        } catch (CloudShadows.Rejected e) {
            throw error(e);
        }
    }

    private static void checkThingName(String thingName) {
        if (thingName == null || thingName.isEmpty()) {
            throw new InvalidRequestException("1 validation error detected: Value at 'thingName'"
                    + " failed to satisfy constraint: Member must have length greater than or equal to 1");
        }
    }

    private static RuntimeException error(CloudShadows.Rejected e) {
        if (e.code == 404) {
            return new ResourceNotFoundException(e.getMessage());
        }
        if (e.code == 409) {
            return new ConflictException(e.getMessage());
        }
        return new InvalidRequestException(e.getMessage());
    }
}
