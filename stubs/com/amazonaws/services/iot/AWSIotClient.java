package com.amazonaws.services.iot;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.iot.model.DescribeThingRequest;
import com.amazonaws.services.iot.model.DescribeThingResult;
import com.amazonaws.services.iot.model.ResourceNotFoundException;
import com.amazonaws.standin.Cloud;

import java.util.Map;

/**
 * Stand-in for the AWS SDK for Android (com.amazonaws.services.iot.AWSIotClient): the IoT
 * registry, read from the stand-in cloud (com.amazonaws.standin.Cloud) instead of the network.
 */
public class AWSIotClient {
    private final AWSCredentialsProvider provider;
    private Region region;

    public AWSIotClient(AWSCredentialsProvider provider, ClientConfiguration clientConfiguration) {
        this.provider = provider;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    /** ResourceNotFoundException for a thing that is not registered. */
    public DescribeThingResult describeThing(DescribeThingRequest request) {
        if (request.getThingName() == null || request.getThingName().isEmpty()) {
            throw new IllegalArgumentException("thingName cannot be null or empty");
        }
        provider.getCredentials();
        Map<String, String> attributes = Cloud.get().thingAttributes(request.getThingName());
        if (attributes == null) {
            throw new ResourceNotFoundException("Thing " + request.getThingName() + " cannot be found.");
        }
        DescribeThingResult result = new DescribeThingResult();
        result.setThingName(request.getThingName());
        result.setAttributes(attributes);
        // The SDK returns the registry's thing type; this stub copies the sub_type attribute, and
        // never reads region.
        result.setThingTypeName(attributes.get("sub_type"));
        return result;
    }
}
