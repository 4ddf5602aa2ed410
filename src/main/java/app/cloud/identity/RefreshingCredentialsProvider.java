/*
 * A Cognito caching credentials provider used on the +86 developer-identity path. A failed
 * credential fetch queues TokenRefreshTask, which rebuilds IotConnectionManager with a new
 * identity, while the caller gets placeholder credentials.
 */
package app.cloud.identity;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCognitoIdentityProvider;
import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;

import app.task.TaskExecutor;

public class RefreshingCredentialsProvider extends CognitoCachingCredentialsProvider {
    public RefreshingCredentialsProvider(Context context, AWSCognitoIdentityProvider provider,
                                             Regions region, ClientConfiguration clientConfig) {
        super(context, provider, region, clientConfig);
    }

    private static void scheduleCredentialsRefresh() {
        // Each failed getCredentials call queues its own task, so several failures in a row start
        // several refreshes.
        TaskExecutor.execute(new TokenRefreshTask());
    }

    // On failure, refresh the identity in the background and hand back empty credentials.
    @Override
    public AWSSessionCredentials getCredentials() {
        try {
            return super.getCredentials();
        } catch (Exception e) {
            e.printStackTrace();
            scheduleCredentialsRefresh();
            // Empty key, secret and token; the credentials also keep this provider.
            return new FallbackSessionCredentials(this, "", "", "");
        }
    }
}
