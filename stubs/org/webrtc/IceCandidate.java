package org.webrtc;

/**
 * Stand-in for WebRTC's org.webrtc.IceCandidate (native library, not served): one ICE candidate
 * as exchanged through signaling.
 */
public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }
}
