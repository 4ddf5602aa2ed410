/*
 * Carries a message-deletion request with the shape of the JSON above: the caller's Identity_Id
 * and a list of Message_Id strings. The identity string is parcelled first and the list second,
 * and the Parcel constructor reads them back in that order.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * {
 * "Identity_Id":"",
 * "Message_Id":["",""]
 * }
 */
public class DeleteMessageRequest implements Parcelable {

    public DeleteMessageRequest() {
    }

    /**
     * Identity_Id
     * Message_Id : ["",""]
     */

    private String Identity_Id;
    private List<String> Message_Id;

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public List<String> getMessage_Id() {
        return Message_Id;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    /**
     * Keeps the caller's list by reference and makes no copy.
     */
    public void setMessage_Id(List<String> Message_Id) {
        this.Message_Id = Message_Id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Identity_Id);
        // A null list is written as a marker, and createStringArrayList then gives null on the
        // reading side; an empty list comes back as an empty list.
        dest.writeStringList(this.Message_Id);
    }

    protected DeleteMessageRequest(Parcel in) {
        this.Identity_Id = in.readString();
        this.Message_Id = in.createStringArrayList();
    }

    public static final Creator<DeleteMessageRequest> CREATOR = new Creator<DeleteMessageRequest>() {
        @Override
        public DeleteMessageRequest createFromParcel(Parcel source) {
            return new DeleteMessageRequest(source);
        }

        @Override
        public DeleteMessageRequest[] newArray(int size) {
            return new DeleteMessageRequest[size];
        }
    };
}
