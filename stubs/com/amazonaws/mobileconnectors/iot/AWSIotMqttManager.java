package com.amazonaws.mobileconnectors.iot;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus;
import com.amazonaws.standin.Cloud;
import com.amazonaws.standin.CloudMqtt;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the AWS Mobile SDK (com.amazonaws.mobileconnectors.iot.AWSIotMqttManager): an
 * MQTT client of the stand-in IoT broker (com.amazonaws.standin.CloudMqtt) instead of a
 * WebSocket to AWS IoT. connect reports Connecting then Connected on the main thread (or
 * ConnectionLost when the credentials cannot be had); subscribe, unsubscribe and publish throw
 * AmazonClientException until Connected has been reported, as the SDK does; messages of the
 * subscribed topics are handed to their callbacks on the main thread.
 */
public class AWSIotMqttManager {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final String clientId;
    private final String endpoint;
    /**
     * These reconnect and keep-alive settings are only stored, and nothing in this stub reads
     * them; the SDK uses them for its automatic reconnects and its MQTT keep-alive interval.
     */
    private boolean autoReconnect = true;
    private int maxAutoReconnectAttempts = 10;
    private int minReconnectRetryTime = 4;
    private int maxReconnectRetryTime = 64;
    private int keepAlive = 300;
    private AWSIotMqttClientStatusCallback statusCallback;
    private final Map<String, AWSIotMqttNewMessageCallback> topics = new ConcurrentHashMap<>();
    private volatile boolean connected;
    /** Counts connects and disconnects, so a status posted for an earlier one is dropped. */
    private volatile int generation;

    public AWSIotMqttManager(String mqttClientId, String endpoint) {
        if (mqttClientId == null || mqttClientId.isEmpty()) {
            throw new IllegalArgumentException("mqttClientId is null or empty");
        }
        this.clientId = mqttClientId;
        this.endpoint = endpoint;
    }

    public void setAutoReconnect(boolean enabled) {
        this.autoReconnect = enabled;
    }

    public void setMaxAutoReconnectAttempts(int attempts) {
        this.maxAutoReconnectAttempts = attempts;
    }

    public void setReconnectRetryLimits(int minTimeout, int maxTimeout) {
        if (minTimeout > maxTimeout) {
            throw new IllegalArgumentException("Minimum reconnect time needs to be less than Maximum.");
        }
        this.minReconnectRetryTime = minTimeout;
        this.maxReconnectRetryTime = maxTimeout;
    }

    public void setKeepAlive(int keepAlive) {
        this.keepAlive = keepAlive;
    }

    /** Restarts the reconnect back-off; the stand-in connection never drops, so nothing else. */
    public void resetReconnect() {
        // Only raises the minimum retry time to at least 1; the SDK's resetReconnect restarts its
        // back-off at the minimum retry time.
        minReconnectRetryTime = Math.max(1, minReconnectRetryTime);
    }

    public void connect(AWSCredentialsProvider credentialsProvider,
                        final AWSIotMqttClientStatusCallback statusCallback) {
        if (credentialsProvider == null) {
            throw new IllegalArgumentException("credentials provider cannot be null");
        }
        this.statusCallback = statusCallback;
        final int attempt = ++generation;
        Throwable failure = null;
        try {
            if (endpoint == null || endpoint.isEmpty()) {
                throw new AmazonClientException("No IoT endpoint to connect to.");
            }
            credentialsProvider.getCredentials();
        } catch (Exception e) {
            failure = e;
        }
        final Throwable error = failure;
        Cloud.onMain(new Runnable() {
            @Override
            public void run() {
                if (generation != attempt) {
                    return;
                }
                report(AWSIotMqttClientStatus.Connecting, null);
                if (error != null) {
                    report(AWSIotMqttClientStatus.ConnectionLost, error);
                    return;
                }
                connected = true;
                report(AWSIotMqttClientStatus.Connected, null);
            }
        });
    }

    private void report(AWSIotMqttClientStatus status, Throwable error) {
        if (statusCallback != null) {
            statusCallback.onStatusChanged(status, error);
        }
    }

    public boolean disconnect() {
        generation++;
        boolean was = connected;
        connected = false;
        topics.clear();
        Cloud.get().mqtt().unsubscribeAll(this);
        if (was) {
            Cloud.onMain(new Runnable() {
                @Override
                public void run() {
                    report(AWSIotMqttClientStatus.ConnectionLost, null);
                }
            });
        }
        return true;
    }

    private void checkConnected() {
        if (!connected) {
            throw new AmazonClientException("Client is disconnected or not yet connected.");
        }
    }

    public void subscribeToTopic(final String topic, AWSIotMqttQos qos,
                                 final AWSIotMqttNewMessageCallback callback) {
        if (topic == null || topic.isEmpty()) {
            throw new IllegalArgumentException("topic is null or empty");
        }
        if (qos == null) {
            throw new IllegalArgumentException("QoS cannot be null.");
        }
        checkConnected();
        topics.put(topic, callback);
        // The qos level is not passed on; the SDK subscribes at the QoS given.
        Cloud.get().mqtt().subscribe(this, topic, new CloudMqtt.MessageListener() {
            @Override
            public void onMessage(final String messageTopic, final byte[] payload) {
                Cloud.onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (connected && topics.get(topic) == callback) {
                            callback.onMessageArrived(messageTopic, payload);
                        }
                    }
                });
            }
        });
    }

    public void unsubscribeTopic(String topic) {
        checkConnected();
        topics.remove(topic);
        Cloud.get().mqtt().unsubscribe(this, topic);
    }

    public void publishString(String str, String topic, AWSIotMqttQos qos) {
        if (str == null) {
            throw new IllegalArgumentException("Cannot publish null string.");
        }
        if (topic == null || topic.isEmpty()) {
            throw new IllegalArgumentException("topic is null or empty");
        }
        checkConnected();
        // qos is neither checked for null nor used here; the SDK rejects a null QoS and publishes
        // at the level given.
        Cloud.get().mqtt().publish(topic, str.getBytes(UTF8));
    }
}
