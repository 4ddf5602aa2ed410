/*
 * Holds the registered sign-in providers of one AWS configuration and remembers which one the user
 * is signed in with. It also builds, on first use, the Cognito caching credentials provider whose
 * logins map carries that provider's token. A usual flow is addSignInProvider or setAuthenticator,
 * then resumeSession off the UI thread, then completeSignIn with the resumed or a freshly
 * logged-in provider, and clearSession on logout. The provider list and the credentials provider
 * are guarded by the instance lock. The sign-in fields are volatile because background tasks and
 * the UI thread both write them, and shutdown makes a replaced session drop late results.
 */
package app.common.base.aws.auth;

import android.app.Activity;
import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.regions.Regions;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.base.aws.auth.signin.ProviderCredentials;
import app.common.base.aws.auth.signin.SignInManager;
import app.task.TaskExecutor;
import app.util.Logger;
import lib.mobile.sdk.auth.core.SignInCallback;
import lib.mobile.sdk.auth.core.SignInResult;

/**
 * The app's identity manager: holds the sign-in providers of one AWS configuration (one region),
 * the provider the user is signed in with, and the Cognito identity credentials built from that
 * provider's token. One instance is current at a time (getInstance/setInstance).
 */
public class UserSession {
    private static final String TAG = UserSession.class.getSimpleName();
    /** Top-level sections of awsconfiguration.json that getConfig resolves. */
    private static final String[] CONFIG_SECTIONS = {"CognitoUserPool", "CredentialsProvider", "S3TransferUtility"};

    /**
     * Volatile, so a session set on one thread is seen by others without locking. It is null until
     * setInstance is called.
     */
    private static volatile UserSession instance;

    private final Context context;
    private final AWSConfiguration awsConfiguration;
    /**
     * Guarded by this. Code outside the lock iterates the copy returned by getSignInProviders.
     */
    private final List<SignInResult> providers = new ArrayList<>();
    /**
     * Built on first use by getCognitoCredentials and then kept. It stays null until then, or
     * while the configuration yields no identity pool.
     */
    private CognitoCachingCredentialsProvider credentialsProvider;
    /** The provider the user is signed in with, once sign-in is complete. */
    private volatile SignInResult signInResult;
    /** A provider whose cached sign-in resumeSession found still valid. */
    private volatile SignInResult resumedProvider;
    private volatile SignInCallback signInCallback;
    /**
     * Read on the UI thread just before resumeSession delivers its result.
     */
    private volatile boolean shutdown = false;

    public UserSession(Context context, AWSConfiguration awsConfiguration) {
        // Keeps the application context when there is one, so a long-lived session does not hold
        // on to an Activity passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.awsConfiguration = awsConfiguration;
    }

    public static UserSession getInstance() {
        return instance;
    }

    public static void setInstance(UserSession userSession) {
        instance = userSession;
    }

    /**
     * Registers a sign-in provider: it is created and reads its settings from this session's
     * configuration. A class already registered is not added twice.
     */
    public synchronized void addSignInProvider(Class<? extends SignInResult> providerClass) {
        // Matches exact classes only, so a subclass of a registered provider counts as a different
        // provider and is added as well.
        for (SignInResult provider : providers) {
            if (provider.getClass() == providerClass) {
                return;
            }
        }
        try {
            // Needs an accessible no-argument constructor. Instantiation failures are only logged
            // and leave the list unchanged. An exception from initialize propagates, and the
            // provider is not added.
            SignInResult provider = providerClass.newInstance();
            provider.initialize(context, awsConfiguration);
            providers.add(provider);
        } catch (InstantiationException | IllegalAccessException e) {
            Logger.error(TAG, "Cannot create sign-in provider " + providerClass.getName(), e);
        }
    }

    /**
     * Makes the given provider the only one of this session.
     */
    public synchronized void setAuthenticator(Class<? extends SignInResult> providerClass) {
        // Runs under the same lock as addSignInProvider, which is re-entered. No other thread can
        // see the empty list in between.
        providers.clear();
        addSignInProvider(providerClass);
    }

    public synchronized List<SignInResult> getSignInProviders() {
        // Returns a copy, so callers can iterate while other threads register providers.
        return new ArrayList<>(providers);
    }

    /**
     * @return the registered provider of that class, or null
     */
    public synchronized <T extends SignInResult> T getSignInProvider(Class<T> providerClass) {
        for (SignInResult provider : providers) {
            // Unlike the exact match in addSignInProvider, isInstance also accepts a subclass. The
            // first match in registration order wins.
            if (providerClass.isInstance(provider)) {
                return providerClass.cast(provider);
            }
        }
        return null;
    }

    /**
     * Checks off the UI thread whether a provider's cached sign-in is still valid, then tells the
     * listener on the UI thread. Nothing is told when the session was shut down or the activity is
     * finishing meanwhile.
     */
    public void resumeSession(final Activity activity, final SignInResultListener listener) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                SignInResult signedIn = null;
                ProviderCredentials refreshError = null;
                // Providers are tried in registration order, and the first that reports a valid
                // sign-in wins. An exception from one provider is recorded and the loop moves on,
                // so a later provider can still succeed.
                for (SignInResult provider : getSignInProviders()) {
                    try {
                        if (provider.refreshUserSignInStatus()) {
                            signedIn = provider;
                            break;
                        }
                    } catch (Exception e) {
                        refreshError = new ProviderCredentials(provider, e);
                    }
                }
                // Kept for the no-argument completeSignIn. It is set to null when no provider was
                // signed in, which clears any earlier value.
                resumedProvider = signedIn;
                final ProviderResult result = new ProviderResult(UserSession.this, signedIn != null,
                        new ProviderStatus(refreshError));
                // Delivered on the activity's UI thread, so the listener may touch views directly.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Either check drops the result silently, so the listener may never be
                        // called.
                        if (shutdown || activity.isFinishing()) {
                            Logger.debug(TAG, "Session resumed after its screen or session ended.");
                            return;
                        }
                        listener.onSignInResult(result);
                    }
                });
            }
        });
    }

    /**
     * Starts provider sign-in on the sign-in activity: the providers' forms are bound there and
     * the callback hears how it ends.
     */
    public void signIn(Activity activity, SignInCallback callback) {
        // Stored before the forms are bound, so SignInManager.getResultHandler can already find
        // it. When no session is current, SignInManager.getInstance returns null and no forms are
        // bound.
        this.signInCallback = callback;
        SignInManager signInManager = SignInManager.getInstance(activity);
        if (signInManager != null) {
            signInManager.initializeSignIn(activity);
        }
    }

    /** The callback given to signIn, or null. */
    public SignInCallback getSignInCallback() {
        return signInCallback;
    }

    /**
     * Completes sign-in with the provider whose cached sign-in resumeSession found valid.
     */
    public void completeSignIn() {
        // Works only after a resumeSession that found a signed-in provider; otherwise it only
        // logs.
        if (resumedProvider != null) {
            completeSignIn(resumedProvider);
        } else {
            Logger.warn(TAG, "completeSignIn: no signed-in provider");
        }
    }

    /**
     * The user is signed in with the provider: its token becomes the login of the Cognito
     * identity credentials (fetched when first used, off the UI thread).
     */
    public void completeSignIn(SignInResult provider) {
        signInResult = provider;
        // Cleared so that a later no-argument completeSignIn cannot complete with a stale resumed
        // provider.
        resumedProvider = null;
        CognitoCachingCredentialsProvider credentials = getCognitoCredentials();
        if (credentials != null) {
            Map<String, String> logins = new HashMap<>();
            // The map has one entry, the provider's Cognito login key mapped to its current token.
            // It replaces any logins set before.
            logins.put(provider.getCognitoLoginKey(), provider.getToken());
            // Identity and credentials cached for an earlier login must not serve this one.
            credentials.clear();
            credentials.setLogins(logins);
        }
        Logger.debug(TAG, "Signed in with " + provider.getDisplayName());
    }

    /**
     * @return the provider the user is signed in with, or null
     */
    public SignInResult getSignInResult() {
        return signInResult;
    }

    public CognitoCachingCredentialsProvider getCredentialsProvider() {
        return getCognitoCredentials();
    }

    /**
     * The Cognito identity credentials of the configuration's identity pool, or null when the
     * configuration has none.
     */
    public synchronized CognitoCachingCredentialsProvider getCognitoCredentials() {
        // Built once. A failed build leaves the field null, so the next call tries again.
        if (credentialsProvider == null && awsConfiguration != null) {
            try {
                // Reads CredentialsProvider, then CognitoIdentity, then the entry named by the
                // current configuration, e.g. {"PoolId": ..., "Region": "us-east-1"}. A missing
                // section or key, or an unknown region name, throws and is logged here.
                JSONObject identity = awsConfiguration.optJsonObject("CredentialsProvider")
                        .getJSONObject("CognitoIdentity").getJSONObject(awsConfiguration.getConfiguration());
                credentialsProvider = new CognitoCachingCredentialsProvider(context,
                        identity.getString("PoolId"), Regions.fromName(identity.getString("Region")));
            } catch (Exception e) {
                Logger.error(TAG, "No Cognito identity pool in the AWS configuration.", e);
            }
        }
        return credentialsProvider;
    }

    public AWSConfiguration getAwsConfiguration() {
        return awsConfiguration;
    }

    /**
     * The configuration with each section resolved to its current entry, e.g.
     * getConfig().optJSONObject("CognitoUserPool").optString("Region").
     */
    public JSONObject getConfig() {
        JSONObject config = new JSONObject();
        if (awsConfiguration != null) {
            for (String section : CONFIG_SECTIONS) {
                JSONObject value = awsConfiguration.optJsonObject(section);
                // A section absent from the configuration is left out rather than mapped to null.
                if (value != null) {
                    try {
                        config.put(section, value);
                    } catch (JSONException e) {
                        Logger.warn(TAG, e.getMessage());
                    }
                }
            }
        }
        return config;
    }

    /**
     * Ends this session before another replaces it: pending results are dropped.
     */
    public void shutdown() {
        // Only stops resumeSession deliveries and forgets the sign-in callback. Providers,
        // credentials and sign-in state stay as they are.
        shutdown = true;
        signInCallback = null;
    }

    /**
     * Signs the user out: see clearSession.
     */
    public void logout() {
        Logger.debug(TAG, "logout");
        clearSession();
    }

    /**
     * Signs out of every provider and forgets the identity credentials, so the next start needs a
     * new sign-in.
     */
    public void clearSession() {
        // Local sign-in state is cleared first. A failing signOut is only logged, so it stops
        // neither the other providers nor the clearing of credentials.
        signInResult = null;
        resumedProvider = null;
        for (SignInResult provider : getSignInProviders()) {
            try {
                provider.signOut();
            } catch (Exception e) {
                Logger.warn(TAG, "Sign-out failed: " + e.getMessage());
            }
        }
        // May build the credentials provider here just to clear it, which also drops credentials
        // cached by an earlier run.
        CognitoCachingCredentialsProvider credentials = getCognitoCredentials();
        if (credentials != null) {
            credentials.clear();
        }
    }
}
