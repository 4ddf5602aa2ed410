package com.amazonaws.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.regions.Regions;
import com.amazonaws.standin.Cloud;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AWS SDK for Android (com.amazonaws.auth.CognitoCachingCredentialsProvider):
 * temporary credentials for a Cognito identity, the identity id cached on the device as the SDK
 * caches it. Identities and credentials come from the stand-in Cognito identity service
 * (com.amazonaws.standin.Cloud); no network.
 */
public class CognitoCachingCredentialsProvider implements AWSCredentialsProvider {
    private static final String PREFS = "com.amazonaws.android.auth";

    private final Context context;
    private final String identityPoolId;
    /** Set when the identity comes from a developer provider; null for Cognito's own. */
    private final AWSCognitoIdentityProvider identityProvider;
    private Map<String, String> logins = new HashMap<>();
    private String identityId;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this(context, identityPoolId, region, new ClientConfiguration());
    }

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region,
                                             ClientConfiguration clientConfiguration) {
        // The region and client configuration are ignored here, where the SDK builds its Cognito
        // client with them.
        this.context = context;
        this.identityPoolId = identityPoolId;
        this.identityProvider = null;
    }

    public CognitoCachingCredentialsProvider(Context context, AWSCognitoIdentityProvider provider,
                                             Regions region, ClientConfiguration clientConfiguration) {
        this.context = context;
        this.identityPoolId = provider.getIdentityPoolId();
        this.identityProvider = provider;
    }

    /** The identity id, fetched (or created) by the identity service when none is cached. */
    public synchronized String getIdentityId() {
        if (identityProvider != null) {
            String id = identityProvider.getIdentityId();
            if (id == null) {
                identityProvider.refresh();
                id = identityProvider.getIdentityId();
            }
            return id;
        }
        if (identityId == null) {
            identityId = prefs().getString(identityPoolId + ".identityId", null);
        }
        String id = Cloud.get().identities().getId(identityPoolId, logins, identityId);
        if (!id.equals(identityId)) {
            identityId = id;
            prefs().edit().putString(identityPoolId + ".identityId", id).apply();
        }
        return id;
    }

    @Override
    public AWSSessionCredentials getCredentials() {
        // New credentials come from the service on every call; the SDK keeps its credentials and
        // returns them until they near expiry.
        String id = getIdentityId();
        return Cloud.get().identities().credentialsFor(id, getLogins());
    }

    @Override
    public void refresh() {
        getCredentials();
    }

    public synchronized Map<String, String> getLogins() {
        return identityProvider != null ? identityProvider.getLogins() : logins;
    }

    public synchronized void setLogins(Map<String, String> logins) {
        Map<String, String> copy = logins == null ? new HashMap<String, String>()
                : new HashMap<>(logins);
        if (identityProvider != null) {
            identityProvider.setLogins(copy);
        } else {
            this.logins = copy;
        }
    }

    /** Forgets the logins and the cached identity id. */
    public synchronized void clear() {
        logins = new HashMap<>();
        identityId = null;
        prefs().edit().remove(identityPoolId + ".identityId").apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
