/*
 * Carries four strings, Identity_Id, Family_Id, Room_Id and Thing_Name, that match the JSON body
 * above, and passes them between Android components as a Parcelable. The write and read steps
 * share one fixed order.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {
 *     "Identity_Id": "",
 *     "Family_Id": "",
 *     "Room_Id": "",
 *     "Thing_Name":""
 * }
 */

public class DeleteThingByRoom implements Parcelable {

    /**
     * All four fields start null, and nothing here checks them before the object is sent or
     * parcelled.
     */
    public DeleteThingByRoom() {
    }

    /**
     * Identity_Id :
     * Family_Id :
     * Room_Id :
     * Thing_Name :
     */

    private String Identity_Id;
    private String Family_Id;
    private String Room_Id;
    private String Thing_Name;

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

    public void setFamily_Id(String Family_Id) {
        this.Family_Id = Family_Id;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public void setRoom_Id(String Room_Id) {
        this.Room_Id = Room_Id;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is identity, family, room, thing name, which differs from the
        // alphabetical order of the getters above. The Parcel constructor must follow this write
        // order, not the getter order.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Family_Id);
        dest.writeString(this.Room_Id);
        dest.writeString(this.Thing_Name);
    }

    protected DeleteThingByRoom(Parcel in) {
        // Reads the four strings back by position, in the write order.
        this.Identity_Id = in.readString();
        this.Family_Id = in.readString();
        this.Room_Id = in.readString();
        this.Thing_Name = in.readString();
    }

    /**
     * Android finds this by name during unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<DeleteThingByRoom> CREATOR = new Creator<DeleteThingByRoom>() {
        @Override
        public DeleteThingByRoom createFromParcel(Parcel source) {
            return new DeleteThingByRoom(source);
        }

        @Override
        public DeleteThingByRoom[] newArray(int size) {
            return new DeleteThingByRoom[size];
        }
    };
}
