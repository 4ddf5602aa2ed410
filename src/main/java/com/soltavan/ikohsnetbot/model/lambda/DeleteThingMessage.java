/*
 * Holds the same two-field shape as DeleteMessageRequest: an Identity_Id and a list of Message_Id
 * strings. It parcels the identity first and the list second, and the Parcel constructor reads
 * them back in that order.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/*

Json:
{
“Identity_Id”:””,
“Message_Id”:[“”,””]
}
*/

public class DeleteThingMessage implements Parcelable {

    public DeleteThingMessage() {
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
    public String toString() {
        // Message_Id is printed with List.toString, so a list holding a and b shows as [a, b]
        // without quotes, and a null list prints null.
        return "DeleteThingMessage{" +
                "Identity_Id='" + Identity_Id + '\'' +
                ", Message_Id=" + Message_Id +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Identity_Id);
        // A null list is written as a marker that createStringArrayList turns back into null;
        // otherwise the reader gets a new ArrayList with the same elements.
        dest.writeStringList(this.Message_Id);
    }

    protected DeleteThingMessage(Parcel in) {
        this.Identity_Id = in.readString();
        this.Message_Id = in.createStringArrayList();
    }

    /**
     * Android finds this by name during unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<DeleteThingMessage> CREATOR = new Creator<DeleteThingMessage>() {
        @Override
        public DeleteThingMessage createFromParcel(Parcel source) {
            return new DeleteThingMessage(source);
        }

        @Override
        public DeleteThingMessage[] newArray(int size) {
            return new DeleteThingMessage[size];
        }
    };
}
