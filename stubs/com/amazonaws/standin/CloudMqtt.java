/*
 * Delivery here has no QoS, retained messages, persistent sessions or network, so a message
 * reaches only subscriptions that exist at the moment it is published, unlike AWS IoT Core, which
 * supports retained messages and queued delivery to persistent sessions.
 */
package com.amazonaws.standin;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in (not part of the AWS SDK) for the AWS IoT message broker. Subscribers register a topic
 * filter (MQTT wildcards: "+" one level, "#" the rest; filters starting with a wildcard do not
 * match "$" topics). A published message goes to every matching subscription, on the publishing
 * thread; the app's AWSIotMqttManager hands its messages on to the main thread. Messages on the
 * shadow command topics ($aws/things/&lt;thing&gt;/shadow/update|get|delete) are also carried out by
 * the shadow service, which answers on .../accepted, .../rejected, .../delta and .../documents.
 */
public final class CloudMqtt {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** Receives the messages of one subscription. */
    public interface MessageListener {
        void onMessage(String topic, byte[] payload);
    }

    private static final class Subscription {
        final Object owner;
        final String filter;
        final MessageListener listener;

        Subscription(Object owner, String filter, MessageListener listener) {
            this.owner = owner;
            this.filter = filter;
            this.listener = listener;
        }
    }

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final Cloud cloud;

    CloudMqtt(Cloud cloud) {
        this.cloud = cloud;
    }

    /** Subscribes a listener in process (a device stand-in, a test); it is its own owner. */
    public void subscribe(String filter, MessageListener listener) {
        subscribe(listener, filter, listener);
    }

    /** Subscribes for an owner; a second subscription of the owner to the same filter replaces it. */
    public void subscribe(Object owner, String filter, MessageListener listener) {
        checkFilter(filter);
        unsubscribe(owner, filter);
        subscriptions.add(new Subscription(owner, filter, listener));
    }

    public void unsubscribe(Object owner, String filter) {
        for (Subscription s : subscriptions) {
            if (s.owner == owner && s.filter.equals(filter)) {
                subscriptions.remove(s);
            }
        }
    }

    public void unsubscribeAll(Object owner) {
        for (Subscription s : subscriptions) {
            if (s.owner == owner) {
                subscriptions.remove(s);
            }
        }
    }

    public void publish(String topic, String payload) {
        publish(topic, payload.getBytes(UTF8));
    }

    public void publish(String topic, byte[] payload) {
        // Only wildcards and empty names are refused, and the payload size is never checked,
        // unlike AWS IoT Core, which refuses messages larger than 128 KB.
        if (topic == null || topic.isEmpty() || topic.contains("+") || topic.contains("#")) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        for (Subscription s : subscriptions) {
            if (matches(s.filter, topic)) {
                s.listener.onMessage(topic, payload.clone());
            }
        }
        String[] parts = topic.split("/", -1);
        if (parts.length == 5 && "$aws".equals(parts[0]) && "things".equals(parts[1])
                && "shadow".equals(parts[3])) {
            cloud.shadows().onCommand(parts[2], parts[4], new String(payload, UTF8));
        }
    }

    /** MQTT topic filter matching. */
    public static boolean matches(String filter, String topic) {
        if (topic.startsWith("$") && (filter.startsWith("+") || filter.startsWith("#"))) {
            return false;
        }
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if ("#".equals(f[i])) {
                return true;
            }
            if (i >= t.length || (!"+".equals(f[i]) && !f[i].equals(t[i]))) {
                return false;
            }
        }
        return f.length == t.length;
    }

    private static void checkFilter(String filter) {
        if (filter == null || filter.isEmpty()) {
            throw new IllegalArgumentException("Invalid topic filter: " + filter);
        }
        String[] f = filter.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            boolean wildcard = "+".equals(f[i]) || "#".equals(f[i]);
            if ((f[i].contains("+") || f[i].contains("#")) && !wildcard
                    || "#".equals(f[i]) && i != f.length - 1) {
                throw new IllegalArgumentException("Invalid topic filter: " + filter);
            }
        }
    }
}
