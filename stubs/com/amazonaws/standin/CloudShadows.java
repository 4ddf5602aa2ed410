/*
 * Documents and answers here carry no metadata section of per-key timestamps, unlike the AWS IoT
 * device shadow service, whose get, update/accepted, update/documents and update/delta messages
 * include one.
 */
package com.amazonaws.standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in (not part of the AWS SDK) for the AWS IoT device shadow service. Each thing's shadow
 * keeps a desired and a reported document and a version. An update merges its "state" sections
 * into them (objects merge key by key, a null value deletes a key, a null section clears it) and,
 * as the service does, publishes .../update/accepted, .../update/documents and, when the desired
 * state differs from the reported one, .../update/delta. GetThingShadow returns
 * {"state":{"desired":..,"reported":..,"delta":..},"version":n,"timestamp":t}; empty sections are
 * left out.
 * <p>
 * A device stand-in watches desired changes with {@link #addListener} (or subscribes to
 * $aws/things/&lt;thing&gt;/shadow/update/delta) and writes its state with {@link #report}.
 */
public final class CloudShadows {

    /** Told of every accepted update whose desired state differs from the reported one. */
    public interface ShadowListener {
        /**
         * @param delta   desired keys whose value differs from the reported one
         * @param desired the whole desired document after the update
         */
        void onDesiredChanged(String thingName, JSONObject delta, JSONObject desired);
    }

    /** A refused request: code 400 (bad request), 404 (no shadow) or 409 (version conflict). */
    public static final class Rejected extends Exception {
        public final int code;

        Rejected(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class Shadow {
        JSONObject desired = new JSONObject();
        JSONObject reported = new JSONObject();
        long version;
        long timestamp;
    }

    private final Map<String, Shadow> shadows = new HashMap<>();
    private final List<ShadowListener> listeners = new CopyOnWriteArrayList<>();
    private final Cloud cloud;

    CloudShadows(Cloud cloud) {
        this.cloud = cloud;
    }

    public void addListener(ShadowListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ShadowListener listener) {
        listeners.remove(listener);
    }

    /** GetThingShadow: the document as a JSON string. */
    public String get(String thingName) throws Rejected {
        synchronized (this) {
            Shadow s = shadows.get(thingName);
            if (s == null) {
                throw new Rejected(404, "No shadow exists with name: '" + thingName + "'");
            }
            try {
                JSONObject doc = document(s);
                JSONObject delta = delta(s.desired, s.reported);
                if (delta.length() > 0) {
                    doc.getJSONObject("state").put("delta", delta);
                }
                doc.put("timestamp", s.timestamp);
                return doc.toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** UpdateThingShadow: merges the payload's state; returns the service's answer. */
    public String update(String thingName, String payload) throws Rejected {
        JSONObject request;
        JSONObject state;
        try {
            request = new JSONObject(payload);
        } catch (JSONException e) {
            throw new Rejected(400, "Payload contains invalid json");
        }
        state = request.optJSONObject("state");
        if (state == null) {
            throw new Rejected(400, "Missing required node: state");
        }
        JSONObject previous;
        JSONObject current;
        JSONObject delta;
        JSONObject desired;
        JSONObject answer;
        long timestamp;
        try {
            synchronized (this) {
                Shadow s = shadows.get(thingName);
                if (s != null && request.has("version") && request.getLong("version") != s.version) {
                    throw new Rejected(409, "Version conflict");
                }
                previous = s == null ? null : document(s);
                if (s == null) {
                    s = new Shadow();
                    shadows.put(thingName, s);
                }
                s.desired = apply(s.desired, state, "desired");
                s.reported = apply(s.reported, state, "reported");
                s.version++;
                s.timestamp = System.currentTimeMillis() / 1000;
                timestamp = s.timestamp;
                current = document(s);
                delta = delta(s.desired, s.reported);
                desired = new JSONObject(s.desired.toString());
                answer = new JSONObject();
                answer.put("state", state);
                answer.put("version", s.version);
                answer.put("timestamp", s.timestamp);
                if (request.has("clientToken")) {
                    answer.put("clientToken", request.get("clientToken"));
                }
            }
            String base = "$aws/things/" + thingName + "/shadow/update";
            cloud.mqtt().publish(base + "/accepted", answer.toString());
            JSONObject documents = new JSONObject();
            if (previous != null) {
                documents.put("previous", previous);
            }
            documents.put("current", current);
            documents.put("timestamp", timestamp);
            cloud.mqtt().publish(base + "/documents", documents.toString());
            if (state.has("desired") && delta.length() > 0) {
                JSONObject deltaMessage = new JSONObject();
                deltaMessage.put("version", current.getLong("version"));
                deltaMessage.put("timestamp", timestamp);
                deltaMessage.put("state", delta);
                cloud.mqtt().publish(base + "/delta", deltaMessage.toString());
                for (ShadowListener listener : listeners) {
                    listener.onDesiredChanged(thingName, new JSONObject(delta.toString()), desired);
                }
            }
            return answer.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A device writes its state: an update of the reported section only. */
    public void report(String thingName, JSONObject reported) {
        try {
            update(thingName, new JSONObject().put("state", new JSONObject().put("reported", reported)).toString());
        } catch (Rejected | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized boolean delete(String thingName) {
        // Deleting forgets the shadow together with its version, so a later update starts it again
        // at version 1, while the AWS IoT shadow service keeps counting on from the deleted
        // shadow's version.
        return shadows.remove(thingName) != null;
    }

    /** A message on $aws/things/&lt;thing&gt;/shadow/&lt;command&gt;, answered on MQTT as the service does. */
    void onCommand(String thingName, String command, String payload) {
        String base = "$aws/things/" + thingName + "/shadow/" + command;
        try {
            if ("update".equals(command)) {
                update(thingName, payload);
            } else if ("get".equals(command)) {
                // get and delete never read their request payload here, so a clientToken sent with
                // them is not echoed in the answer as the shadow service does.
                cloud.mqtt().publish(base + "/accepted", get(thingName));
            } else if ("delete".equals(command)) {
                if (!delete(thingName)) {
                    throw new Rejected(404, "No shadow exists with name: '" + thingName + "'");
                }
                // The answer holds only a timestamp, while the shadow service's delete/accepted
                // message also carries the version of the deleted shadow.
                cloud.mqtt().publish(base + "/accepted", "{\"timestamp\":" + System.currentTimeMillis() / 1000 + "}");
            }
        } catch (Rejected e) {
            try {
                // The error holds only code and message, while the shadow service's rejected
                // messages also carry a timestamp and the request's clientToken.
                JSONObject error = new JSONObject().put("code", e.code).put("message", e.getMessage());
                cloud.mqtt().publish(base + "/rejected", error.toString());
            } catch (JSONException ignored) {
                // put of a string and an int does not fail
            }
        }
    }

    private static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject document(Shadow s) throws JSONException {
        JSONObject state = new JSONObject();
        if (s.desired.length() > 0) {
            state.put("desired", copy(s.desired));
        }
        if (s.reported.length() > 0) {
            state.put("reported", copy(s.reported));
        }
        JSONObject doc = new JSONObject();
        doc.put("state", state);
        doc.put("version", s.version);
        return doc;
    }

    private static JSONObject apply(JSONObject target, JSONObject state, String section) throws JSONException {
        if (!state.has(section)) {
            return target;
        }
        if (state.isNull(section)) {
            return new JSONObject();
        }
        merge(target, state.getJSONObject(section));
        return target;
    }

    private static void merge(JSONObject target, JSONObject changes) throws JSONException {
        Iterator<String> keys = changes.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = changes.get(key);
            if (value == JSONObject.NULL) {
                target.remove(key);
            } else if (value instanceof JSONObject && target.optJSONObject(key) != null) {
                merge(target.getJSONObject(key), (JSONObject) value);
            } else {
                target.put(key, value instanceof JSONObject ? copy((JSONObject) value) : value);
            }
        }
    }

    /** Desired keys whose value is not the reported one (nested objects compared key by key). */
    static JSONObject delta(JSONObject desired, JSONObject reported) throws JSONException {
        JSONObject delta = new JSONObject();
        List<String> keys = new ArrayList<>();
        Iterator<String> it = desired.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        for (String key : keys) {
            Object want = desired.get(key);
            Object have = reported.opt(key);
            if (want instanceof JSONObject && have instanceof JSONObject) {
                JSONObject inner = delta((JSONObject) want, (JSONObject) have);
                if (inner.length() > 0) {
                    delta.put(key, inner);
                }
            } else if (have == null || !same(want, have)) {
                delta.put(key, want);
            }
        }
        return delta;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        if (a instanceof JSONArray || a instanceof JSONObject) {
            return a.toString().equals(b.toString());
        }
        return a.equals(b);
    }
}
