package org.webrtc;

/**
 * Stand-in for WebRTC's org.webrtc.SessionDescription (native library, not served): an SDP offer
 * or answer as exchanged through signaling.
 */
public class SessionDescription {
    /**
     * Unlike WebRTC's enum, Type has no canonicalForm here.
     */
    public enum Type {
        OFFER,
        PRANSWER,
        ANSWER
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
