package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.UpdateAttributesHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoAccessToken;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoRefreshToken;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.standin.Cloud;
import com.amazonaws.standin.CloudUserPools;

import java.util.ArrayList;
import java.util.Map;

/**
 * Stand-in for the AWS Mobile SDK
 * (com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser): one user of a stand-in
 * user pool. Its session tokens are cached on the device (SharedPreferences) as the SDK caches
 * them, so getSession answers at once while they are valid and otherwise asks for the password
 * through getAuthenticationDetails (then, for a user with multi-factor sign-in, for the code sent
 * through getMFACode). The *InBackground calls answer on the main thread, the
 * others on the calling thread. Refusals are the service's exceptions
 * (com.amazonaws.services.cognitoidentityprovider.model).
 */
public class CognitoUser {
    private final CognitoUserPool pool;
    private String userId;

    CognitoUser(CognitoUserPool pool, String userId) {
        this.pool = pool;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** Runs a callback on the main thread for the background calls, else at once. */
    static void deliver(boolean background, Runnable callback) {
        if (background) {
            // Only the callback is posted to the main thread; the service call before it already
            // ran on the caller's thread, where the SDK runs the whole call on a new thread.
            Cloud.onMain(callback);
        } else {
            callback.run();
        }
    }

    private static void fail(boolean background, final Exception e, final FailureSink sink) {
        deliver(background, new Runnable() {
            @Override
            public void run() {
                sink.onFailure(e);
            }
        });
    }

    private interface FailureSink {
        void onFailure(Exception e);
    }

    // ---- token cache ----

    private SharedPreferences prefs() {
        return pool.context().getSharedPreferences(CognitoUserPool.PREFS, Context.MODE_PRIVATE);
    }

    private String cacheKey(String name) {
        return "CognitoIdentityProvider." + pool.getClientId() + "." + userId + "." + name;
    }

    private CognitoUserSession cachedSession() {
        if (userId == null) {
            return null;
        }
        SharedPreferences p = prefs();
        String id = p.getString(cacheKey("idToken"), null);
        String access = p.getString(cacheKey("accessToken"), null);
        String refresh = p.getString(cacheKey("refreshToken"), null);
        if (id == null || access == null) {
            return null;
        }
        return new CognitoUserSession(new CognitoIdToken(id), new CognitoAccessToken(access),
                new CognitoRefreshToken(refresh), userId);
    }

    private void cacheSession(CloudUserPools.Tokens tokens) {
        prefs().edit()
                .putString(cacheKey("idToken"), tokens.idToken)
                .putString(cacheKey("accessToken"), tokens.accessToken)
                .putString(cacheKey("refreshToken"), tokens.refreshToken)
                .putString("CognitoIdentityProvider." + pool.getClientId() + ".LastAuthUser", userId)
                .apply();
    }

    /** The cached session when still valid, else NotAuthorizedException. */
    private CognitoUserSession validSession() {
        CognitoUserSession session = cachedSession();
        // Expired tokens fail at once, with no attempt to renew them through the cached refresh
        // token as the SDK does.
        if (session == null || !session.isValid()) {
            throw new NotAuthorizedException("User is not authenticated");
        }
        return session;
    }

    // ---- sign-in ----

    public void getSessionInBackground(AuthenticationHandler callback) {
        getSession(callback, true);
    }

    public void getSession(AuthenticationHandler callback) {
        getSession(callback, false);
    }

    private void getSession(final AuthenticationHandler callback, final boolean background) {
        if (callback == null) {
            throw new InvalidParameterException("callback is null");
        }
        final CognitoUserSession cached = cachedSession();
        if (cached != null && cached.isValid()) {
            deliver(background, new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(cached, null);
                }
            });
            return;
        }
        // An expired session always leads to the password prompt here; the SDK first tries to
        // renew it silently with the cached refresh token.
        final AuthenticationContinuation continuation = new AuthenticationContinuation(this, background,
                callback, new AuthenticationContinuation.Authenticator() {
            @Override
            public void authenticate(AuthenticationDetails details, boolean runInBackground,
                                     AuthenticationHandler handler) {
                signIn(details, runInBackground, handler);
            }
        });
        deliver(background, new Runnable() {
            @Override
            public void run() {
                callback.getAuthenticationDetails(continuation, userId);
            }
        });
    }

    private void signIn(AuthenticationDetails details, boolean background, final AuthenticationHandler callback) {
        try {
            if (details == null) {
                throw new InvalidParameterException("Authentication details are required");
            }
            final String name = details.getUserId() != null ? details.getUserId() : userId;
            // The password goes to the service as it is; the SDK proves it through the SRP
            // exchange and never sends it.
            CloudUserPools.Delivery mfa = Cloud.get().userPools().mfaChallenge(pool.getUserPoolId(), name,
                    details.getPassword());
            if (mfa != null) {
                final MultiFactorAuthenticationContinuation continuation = new MultiFactorAuthenticationContinuation(
                        this, new CognitoUserCodeDeliveryDetails(mfa.destination, mfa.medium, mfa.attributeName),
                        background, callback, new MultiFactorAuthenticationContinuation.Responder() {
                    @Override
                    public void respond(String mfaCode, boolean runInBackground, AuthenticationHandler handler) {
                        try {
                            signedIn(name, Cloud.get().userPools().respondToMfa(pool.getUserPoolId(), name, mfaCode),
                                    runInBackground, handler);
                        } catch (Exception e) {
                            failSignIn(runInBackground, e, handler);
                        }
                    }
                });
                deliver(background, new Runnable() {
                    @Override
                    public void run() {
                        callback.getMFACode(continuation);
                    }
                });
                return;
            }
            signedIn(name, Cloud.get().userPools().authenticate(pool.getUserPoolId(), name, details.getPassword()),
                    background, callback);
        } catch (Exception e) {
            failSignIn(background, e, callback);
        }
    }

    private static void failSignIn(boolean background, Exception e, final AuthenticationHandler callback) {
        fail(background, e, new FailureSink() {
            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /** The user is signed in: the tokens are cached and the handler hears the session. */
    private void signedIn(String name, CloudUserPools.Tokens tokens, boolean background,
                          final AuthenticationHandler callback) {
        userId = name;
        cacheSession(tokens);
        final CognitoUserSession session = new CognitoUserSession(new CognitoIdToken(tokens.idToken),
                new CognitoAccessToken(tokens.accessToken), new CognitoRefreshToken(tokens.refreshToken),
                userId);
        deliver(background, new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(session, null);
            }
        });
    }

    /** Forgets this user's tokens on the device. */
    public void signOut() {
        if (userId == null) {
            return;
        }
        String lastKey = "CognitoIdentityProvider." + pool.getClientId() + ".LastAuthUser";
        SharedPreferences.Editor editor = prefs().edit()
                .remove(cacheKey("idToken")).remove(cacheKey("accessToken")).remove(cacheKey("refreshToken"));
        if (userId.equals(prefs().getString(lastKey, null))) {
            editor.remove(lastKey);
        }
        editor.apply();
    }

    // ---- sign-up confirmation ----

    public void confirmSignUpInBackground(String confirmationCode, boolean forcedAliasCreation,
                                          GenericHandler callback) {
        // forcedAliasCreation is ignored; the SDK sends it with the confirmation request.
        confirmSignUp(confirmationCode, callback, true);
    }

    private void confirmSignUp(String code, GenericHandler callback, boolean background) {
        try {
            Cloud.get().userPools().confirmSignUp(pool.getUserPoolId(), userId, code);
            succeed(background, callback);
        } catch (Exception e) {
            fail(background, e, sink(callback));
        }
    }

    // ---- passwords ----

    public void forgotPasswordInBackground(ForgotPasswordHandler callback) {
        forgotPassword(callback, true);
    }

    public void forgotPassword(ForgotPasswordHandler callback) {
        forgotPassword(callback, false);
    }

    private void forgotPassword(final ForgotPasswordHandler callback, boolean background) {
        if (callback == null) {
            throw new InvalidParameterException("callback is null");
        }
        try {
            CloudUserPools.Delivery d = Cloud.get().userPools().forgotPassword(pool.getUserPoolId(), userId);
            final ForgotPasswordContinuation continuation = new ForgotPasswordContinuation(this,
                    new CognitoUserCodeDeliveryDetails(d.destination, d.medium, d.attributeName), background,
                    callback, new ForgotPasswordContinuation.Resetter() {
                @Override
                public void reset(String code, String password, boolean runInBackground,
                                  final ForgotPasswordHandler handler) {
                    try {
                        Cloud.get().userPools().confirmForgotPassword(pool.getUserPoolId(), userId, code, password);
                        deliver(runInBackground, new Runnable() {
                            @Override
                            public void run() {
                                handler.onSuccess();
                            }
                        });
                    } catch (Exception e) {
                        fail(runInBackground, e, new FailureSink() {
                            @Override
                            public void onFailure(Exception e) {
                                handler.onFailure(e);
                            }
                        });
                    }
                }
            });
            deliver(background, new Runnable() {
                @Override
                public void run() {
                    callback.getResetCode(continuation);
                }
            });
        } catch (Exception e) {
            fail(background, e, new FailureSink() {
                @Override
                public void onFailure(Exception e) {
                    callback.onFailure(e);
                }
            });
        }
    }

    // ---- attributes ----

    public void getDetailsInBackground(GetDetailsHandler callback) {
        getDetails(callback, true);
    }

    private void getDetails(final GetDetailsHandler callback, boolean background) {
        try {
            Map<String, String> attributes = Cloud.get().userPools()
                    .getUserAttributes(validSession().getAccessToken().getJWTToken());
            final CognitoUserAttributes userAttributes = new CognitoUserAttributes();
            for (Map.Entry<String, String> e : attributes.entrySet()) {
                userAttributes.addAttribute(e.getKey(), e.getValue());
            }
            deliver(background, new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(new CognitoUserDetails(userAttributes));
                }
            });
        } catch (Exception e) {
            fail(background, e, new FailureSink() {
                @Override
                public void onFailure(Exception e) {
                    callback.onFailure(e);
                }
            });
        }
    }

    public void updateAttributesInBackground(CognitoUserAttributes attributes, UpdateAttributesHandler callback) {
        updateAttributes(attributes, callback, true);
    }

    private void updateAttributes(CognitoUserAttributes attributes, final UpdateAttributesHandler callback,
                                  boolean background) {
        try {
            Cloud.get().userPools().updateAttributes(validSession().getAccessToken().getJWTToken(),
                    attributes.getAttributes());
            deliver(background, new Runnable() {
                @Override
                public void run() {
                    // Always an empty list; the SDK lists where a verification code went for each
                    // changed attribute that needs one.
                    callback.onSuccess(new ArrayList<CognitoUserCodeDeliveryDetails>());
                }
            });
        } catch (Exception e) {
            fail(background, e, new FailureSink() {
                @Override
                public void onFailure(Exception e) {
                    callback.onFailure(e);
                }
            });
        }
    }

    private static void succeed(boolean background, final GenericHandler callback) {
        deliver(background, new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private static FailureSink sink(final GenericHandler callback) {
        return new FailureSink() {
            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }
        };
    }
}
