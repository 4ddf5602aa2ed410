/*
 * Keeps the connection and socket timeouts in milliseconds, 15000 each unless set.
 */
package com.amazonaws;

/**
 * Stand-in for the AWS SDK for Android (com.amazonaws.ClientConfiguration): connection settings
 * for the service clients. The stand-in clients make no connections, so the values are only kept.
 */
public class ClientConfiguration {
    private int connectionTimeout = 15000;
    private int socketTimeout = 15000;

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }
}
