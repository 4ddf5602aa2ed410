/*
 * Serializes WebRTC signaling messages to JSON strings: ICE candidates, session descriptions and a
 * bye. wrapSignaling() embeds any of these in an envelope that carries the logged-in account.
 */
package com.soltavan.ikohsnetbot.rtc.util;

import android.support.annotation.NonNull;

import com.soltavan.ikohsnetbot.configs.TApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public class SignalingMessages {

    public static String iceCandidateToJson(IceCandidate candidate) {
        JSONObject json = new JSONObject();
        putQuietly(json, "type", "candidate");
        // The candidate's m-line index goes under label and its mid under id.
        putQuietly(json, "label", candidate.sdpMLineIndex);
        putQuietly(json, "id", candidate.sdpMid);
        putQuietly(json, "candidate", candidate.sdp);
        return json.toString();
    }

    public static String sessionDescriptionToJson(SessionDescription description, String typeName) {
        JSONObject json = new JSONObject();
        putQuietly(json, "sdp", description.description);
        putQuietly(json, "type", typeName);
        return json.toString();
    }

    public static String byeMessage() {
        JSONObject json = new JSONObject();
        putQuietly(json, "type", "bye");
        return json.toString();
    }

    private static void putQuietly(JSONObject json, String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException error) {
            // Rethrown unchecked, so the builders need no throws clause.
            throw new RuntimeException(error);
        }
    }

    @NonNull
    public static String wrapSignaling(String innerJson) {
        // innerJson is spliced in unquoted, so it must already be a JSON value such as the methods
        // above return.
        return "{\"Notify_Info\":\"rtc_signaling\",\"User_Account\":\"" + TApplication.getLoginIdentity() + "\",\"Signaling\":" + innerJson + "}";
    }

}
