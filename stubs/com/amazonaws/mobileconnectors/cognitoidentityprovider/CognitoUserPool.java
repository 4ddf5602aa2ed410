package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.regions.Regions;
import com.amazonaws.standin.Cloud;
import com.amazonaws.standin.CloudUserPools;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool): a user pool of the
 * stand-in Cognito service (com.amazonaws.standin.CloudUserPools) instead of the network. Sign-up
 * writes the confirmation code to the log (tag CognitoStandIn). The *InBackground calls answer
 * on the main thread, the others on the calling thread, as in the SDK. The last signed-in user
 * is remembered on the device (SharedPreferences), as the SDK does.
 */
public class CognitoUserPool {
    static final String PREFS = "CognitoIdentityProviderCache";

    private final Context context;
    private final String userPoolId;
    private final String clientId;
    private final String clientSecret;

    public CognitoUserPool(Context context, String userPoolId, String clientId, String clientSecret,
                           Regions region) {
        this(context, userPoolId, clientId, clientSecret, new ClientConfiguration(), region);
    }

    public CognitoUserPool(Context context, String userPoolId, String clientId, String clientSecret,
                           ClientConfiguration clientConfiguration, Regions region) {
        // The region and client configuration are ignored; the SDK builds its service client from
        // them.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.userPoolId = userPoolId;
        this.clientId = clientId;
        // The secret is kept but no request uses it; the SDK adds a hash of it to each request.
        this.clientSecret = clientSecret;
    }

    /** Reads CognitoUserPool (PoolId, AppClientId, AppClientSecret, Region) from the configuration. */
    public CognitoUserPool(Context context, AWSConfiguration awsConfiguration) {
        JSONObject pool = awsConfiguration.optJsonObject("CognitoUserPool");
        if (pool == null) {
            throw new IllegalArgumentException("Failed to read CognitoUserPool please check your setup"
                    + " or awsconfiguration.json file");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Region is not read, though the SDK takes the pool's region from it.
        this.userPoolId = pool.optString("PoolId");
        this.clientId = pool.optString("AppClientId");
        this.clientSecret = pool.optString("AppClientSecret");
    }

    public String getUserPoolId() {
        return userPoolId;
    }

    public String getClientId() {
        return clientId;
    }

    Context context() {
        return context;
    }

    /** A user with no name, as the SDK hands out when nobody has signed in. */
    public CognitoUser getUser() {
        return new CognitoUser(this, null);
    }

    public CognitoUser getUser(String userId) {
        return new CognitoUser(this, userId);
    }

    /** The last user who signed in on this device, or a user with no name. */
    public CognitoUser getCurrentUser() {
        String last = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString("CognitoIdentityProvider." + clientId + ".LastAuthUser", null);
        return last == null ? getUser() : getUser(last);
    }

    public void signUpInBackground(String userId, String password, CognitoUserAttributes userAttributes,
                                   Map<String, String> validationData, SignUpHandler callback) {
        signUp(userId, password, userAttributes, callback, true);
    }

    public void signUp(String userId, String password, CognitoUserAttributes userAttributes,
                       Map<String, String> validationData, SignUpHandler callback) {
        // validationData is dropped; the SDK sends it with the sign-up request.
        signUp(userId, password, userAttributes, callback, false);
    }

    private void signUp(final String userId, String password, CognitoUserAttributes userAttributes,
                        final SignUpHandler callback, boolean background) {
        if (callback == null) {
            throw new IllegalArgumentException("callback is null");
        }
        try {
            final CloudUserPools.Delivery d = Cloud.get().userPools().signUp(userPoolId, userId, password,
                    userAttributes == null ? null : userAttributes.getAttributes());
            final CognitoUser user = getUser(userId);
            CognitoUser.deliver(background, new Runnable() {
                @Override
                public void run() {
                    // Always false here, where the SDK passes whether the service already
                    // confirmed the user.
                    callback.onSuccess(user, false,
                            new CognitoUserCodeDeliveryDetails(d.destination, d.medium, d.attributeName));
                }
            });
        } catch (final Exception e) {
            CognitoUser.deliver(background, new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(e);
                }
            });
        }
    }
}
