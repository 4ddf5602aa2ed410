/*
 * Bundles identifiers and a display nick name for one thing into a Parcelable object, together
 * with a flag marking it as commonly used. writeToParcel writes the five strings and then the
 * flag, and the protected constructor, called through CREATOR, reads them back in that same order.
 * Changing the order in only one of the two methods would put values into the wrong fields.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateThingInfo implements Parcelable {

    private String Identity_Id;
    private String Family_Id;
    private String Room_Id;
    private String Thing_Name;
    private String Thing_Nick_Name;
    /**
     * Primitive boolean, so it defaults to false and can never be null.
     */
    private boolean Is_CommonlyUsed_Thing;

    public String getFamily_Id() {
        return Family_Id;
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getRoom_Id() {
        return Room_Id;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public String getThing_Nick_Name() {
        return Thing_Nick_Name;
    }

    public boolean isIs_CommonlyUsed_Thing() {
        return Is_CommonlyUsed_Thing;
    }

    public void setFamily_Id(String Family_Id) {
        this.Family_Id = Family_Id;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public void setIs_CommonlyUsed_Thing(boolean Is_CommonlyUsed_Thing) {
        this.Is_CommonlyUsed_Thing = Is_CommonlyUsed_Thing;
    }

    public void setRoom_Id(String Room_Id) {
        this.Room_Id = Room_Id;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    public void setThing_Nick_Name(String Thing_Nick_Name) {
        this.Thing_Nick_Name = Thing_Nick_Name;
    }

    public UpdateThingInfo() {
    }

    /**
     * Returns 0 because nothing in the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Family_Id);
        dest.writeString(this.Room_Id);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Thing_Nick_Name);
        // Stored as a byte, 1 or 0, after all the strings; the reader maps any non-zero byte back
        // to true.
        dest.writeByte(this.Is_CommonlyUsed_Thing ? (byte) 1 : (byte) 0);
    }

    protected UpdateThingInfo(Parcel in) {
        this.Identity_Id = in.readString();
        this.Family_Id = in.readString();
        this.Room_Id = in.readString();
        this.Thing_Name = in.readString();
        this.Thing_Nick_Name = in.readString();
        this.Is_CommonlyUsed_Thing = in.readByte() != 0;
    }

    /**
     * Static factory that Android finds by the name CREATOR to rebuild instances and to create
     * arrays of a given size.
     */
    public static final Parcelable.Creator<UpdateThingInfo> CREATOR = new Parcelable.Creator<UpdateThingInfo>() {
        @Override
        public UpdateThingInfo createFromParcel(Parcel source) {
            return new UpdateThingInfo(source);
        }

        @Override
        public UpdateThingInfo[] newArray(int size) {
            return new UpdateThingInfo[size];
        }
    };
}
