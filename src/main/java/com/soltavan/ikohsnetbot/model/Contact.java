/*
 * Parcelable holder for a chat contact, so one can be passed between components in an Intent or
 * Bundle. writeToParcel writes the JID, the nickname and the avatar in that order, and the Parcel
 * constructor reads them back in the same order through CREATOR.
 */
package com.soltavan.ikohsnetbot.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A robot's chat contact: its JID, nickname and avatar.
 */
public class Contact implements Parcelable {
    private String mJID;
    private String mNickName;
    /**
     * Avatar image bytes; the field may be null.
     */
    private byte[] mUserAvatar;

    public Contact(String jid) {
        this.mJID = jid;
    }

    public String getJID() {
        return mJID;
    }

    public String getmNickName() {
        return mNickName;
    }

    public void setmNickName(String nickName) {
        this.mNickName = nickName;
    }

    public byte[] getUserAvatar() {
        return mUserAvatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mJID);
        dest.writeString(mNickName);
        // A null avatar is written as null, and createByteArray returns null for it on the way
        // back.
        dest.writeByteArray(mUserAvatar);
    }

    /**
     * The reads must stay in the same order as in writeToParcel; any change to one must be made to
     * the other.
     */
    protected Contact(Parcel in) {
        mJID = in.readString();
        mNickName = in.readString();
        mUserAvatar = in.createByteArray();
    }

    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    @Override
    public String toString() {
        // The avatar bytes are left out of the text.
        return "Contact{mJID='" + mJID + "', mNickName='" + mNickName + "'}";
    }
}
