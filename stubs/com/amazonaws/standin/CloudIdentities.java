/*
 * Keeps every identity and developer token in memory and uses the identity pool id only to pick a
 * region, whereas Cognito checks that the pool exists.
 */
package com.amazonaws.standin;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.BasicSessionCredentials;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in (not part of the AWS SDK) for the Cognito identity service behind the credentials
 * provider stand-ins. An identity id ("region:uuid") is issued per identity pool caller: one per
 * user-pool user (login key "cognito-idp.&lt;region&gt;.amazonaws.com/&lt;userPoolId&gt;"), one per
 * developer-authenticated account (see {@link #issueDeveloperIdentity}), and unauthenticated ones
 * otherwise. An unauthenticated identity that signs in becomes that user's identity when the user
 * has none yet, as Cognito links them. Credentials are random per call; no network.
 */
public final class CloudIdentities {
    private static final class Identity {
        final String id;
        String userKey;

        Identity(String id) {
            this.id = id;
        }
    }

    private final Map<String, Identity> byId = new HashMap<>();
    private final Map<String, String> byUser = new HashMap<>();
    private final Map<String, String> developerTokens = new HashMap<>();
    private final Cloud cloud;

    CloudIdentities(Cloud cloud) {
        this.cloud = cloud;
    }

    private static String region(String poolId) {
        if (poolId != null && poolId.contains(":")) {
            return poolId.substring(0, poolId.indexOf(':'));
        }
        if (poolId != null && poolId.contains("_")) {
            return poolId.substring(0, poolId.indexOf('_'));
        }
        return "us-east-1";
    }

    private Identity newIdentity(String region) {
        Identity identity = new Identity(region + ":" + UUID.randomUUID());
        byId.put(identity.id, identity);
        return identity;
    }

    /** The user key the logins name ("pool/user" or "dev/account"), or null for none. */
    private String userKeyOf(Map<String, String> logins) {
        if (logins == null) {
            return null;
        }
        for (Map.Entry<String, String> login : logins.entrySet()) {
            String provider = login.getKey();
            if (provider.startsWith("cognito-idp.")) {
                String token = login.getValue();
                if (!cloud.userPools().isValid(token)) {
                    throw new AmazonServiceException("Invalid login token. Token is expired or"
                            + " has been revoked.", "NotAuthorizedException", 400);
                }
                CloudUserPools.Tokens t = cloud.userPools().session(token);
                return t.poolId + "/" + t.username;
            }
            if (provider.startsWith("cognito-identity")) {
                String identityId = developerTokens.get(login.getValue());
                if (identityId == null) {
                    throw new AmazonServiceException("Invalid login token.", "NotAuthorizedException", 400);
                }
                return byId.get(identityId).userKey;
            }
        }
        return null;
    }

    /** GetId: the identity for these logins, keeping the cached one when it may stand for them. */
    public synchronized String getId(String identityPoolId, Map<String, String> logins, String cachedId) {
        String userKey = userKeyOf(logins);
        Identity cached = cachedId == null ? null : byId.get(cachedId);
        if (userKey == null) {
            if (cached != null && cached.userKey == null) {
                return cached.id;
            }
            return newIdentity(region(identityPoolId)).id;
        }
        String known = byUser.get(userKey);
        if (known != null) {
            return known;
        }
        Identity identity = (cached != null && cached.userKey == null) ? cached
                : newIdentity(region(identityPoolId));
        identity.userKey = userKey;
        byUser.put(userKey, identity.id);
        return identity.id;
    }

    /** The identity of a user-pool user, created on first use. */
    public synchronized String identityForUser(String userPoolId, String username) {
        String userKey = userPoolId + "/" + username;
        String known = byUser.get(userKey);
        if (known != null) {
            return known;
        }
        Identity identity = newIdentity(region(userPoolId));
        identity.userKey = userKey;
        byUser.put(userKey, identity.id);
        return identity.id;
    }

    /**
     * What a developer back end gets from GetOpenIdTokenForDeveloperIdentity: {identityId, token}
     * for an account of the developer's own; the token is the login under "cognito-identity...".
     */
    public synchronized String[] issueDeveloperIdentity(String identityPoolId, String account) {
        String userKey = "dev/" + account.toLowerCase();
        String id = byUser.get(userKey);
        if (id == null) {
            Identity identity = newIdentity(region(identityPoolId));
            identity.userKey = userKey;
            byUser.put(userKey, identity.id);
            id = identity.id;
        }
        String token = openIdToken(id);
        return new String[]{id, token};
    }

    /** A fresh OpenID token for the identity. */
    public synchronized String openIdToken(String identityId) {
        // The token is a random string that never expires, unlike the short-lived signed JWT that
        // Cognito's GetOpenIdTokenForDeveloperIdentity returns.
        String token = "oidc." + UUID.randomUUID().toString().replace("-", "");
        developerTokens.put(token, identityId);
        return token;
    }

    /**
     * GetCredentialsForIdentity. Logins that are no longer valid are refused; an identity id this
     * service did not issue (one a developer back end made up) is taken on.
     */
    public synchronized BasicSessionCredentials credentialsFor(String identityId, Map<String, String> logins) {
        if (identityId == null) {
            throw new AmazonServiceException("1 validation error detected: Value null at"
                    + " 'identityId' failed to satisfy constraint: Member must not be null",
                    "ValidationException", 400);
        }
        // Logins are only checked for validity and never matched to the identity, whereas Cognito
        // refuses logins not linked to it.
        userKeyOf(logins);
        // An unknown id is taken on here; Cognito answers ResourceNotFoundException instead.
        if (!byId.containsKey(identityId)) {
            byId.put(identityId, new Identity(identityId));
        }
        String key = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        // These credentials have no expiration, unlike Cognito's, which always carry one.
        return new BasicSessionCredentials("ASIA" + key.substring(0, 16), UUID.randomUUID().toString(),
                "session." + UUID.randomUUID());
    }
}
