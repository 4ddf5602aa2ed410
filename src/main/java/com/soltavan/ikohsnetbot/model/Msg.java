/*
 * Holds a robot JID and a type fixed at construction, plus a body that can be set later.
 */
package com.soltavan.ikohsnetbot.model;

/**
 * A chat message to a robot: the robot's JID, a type code (700 = command) and a body.
 */
public class Msg {
    private final String mJID;
    private final int mType;
    private String mBody;

    public Msg(String jid, int type) {
        this.mJID = jid;
        this.mType = type;
    }

    /**
     * Returns this so the call can be chained, e.g. new Msg(jid, 700).setBody(text).
     */
    public Msg setBody(String body) {
        this.mBody = body;
        return this;
    }
}
