package app.cloud.identity;

import app.task.TaskExecutor;

/**
 * Holds the retry count shared by every request it spawns.
 */
public class IdentityRetrier {
    int retryCount = 0;

    /**
     * First attempt; each failed attempt retries through retryRequest.
     */
    public void start() {
        retryRequest();
    }

    public void retryRequest() {
        TaskExecutor.execute(new IdentityRequestCallback(this));
    }
}
