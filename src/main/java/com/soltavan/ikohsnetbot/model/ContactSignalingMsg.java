/*
 * Groups, for one jid, the Msg objects added so far together with three flags for offer, answer
 * and bye. Callers set the flags and append messages separately; nothing here ties the flags to
 * what the list contains.
 */
package com.soltavan.ikohsnetbot.model;

import java.util.ArrayList;

public class ContactSignalingMsg {

    private String mJid ;
    private boolean mHasOffer = false;
    private boolean mHasBye = false;
    private boolean mHasAnswer = false;
    /**
     * Created empty and never replaced, so getMsgList never returns null.
     */
    private ArrayList<Msg> mMsgList = new ArrayList<Msg>();
    public String getJid() {
        return mJid;
    }
    public boolean isHasAnswer() {
        return mHasAnswer;
    }
    public boolean isHasBye() {
        return mHasBye;
    }
    public boolean isHasOffer() {
        return mHasOffer;
    }
    public void setHasAnswer(boolean mHasAnswer) {
        this.mHasAnswer = mHasAnswer;
    }
    public void setHasBye(boolean mHasBye) {
        this.mHasBye = mHasBye;
    }
    public void setHasOffer(boolean mHasOffer) {
        this.mHasOffer = mHasOffer;
    }

    /**
     * Returns the live list, so changes made by the caller alter this object's state.
     */
    public ArrayList<Msg> getMsgList() {
        return mMsgList;
    }

    public void addMsg(Msg msg) {
        mMsgList.add(msg);
    }

    public void setJid(String mJid) {
        this.mJid = mJid;
    }

}
