package app.cloud.identity;

import app.config.async.TaskExecutor;

/**
 * Holds the retry count shared by every request it spawns.
 */
public class IdentityRetrier {
    int retryCount = 0;

    public void retryRequest() {
        TaskExecutor.execute(new IdentityRequestCallback(this));
    }
}
