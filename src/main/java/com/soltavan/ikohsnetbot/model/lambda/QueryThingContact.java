/*
 * Holds the identity, family, room and thing-name keys used to ask about a thing's contacts,
 * parcelled as four strings. Its fields match QueryBespokeRequest, but the Parcel order here is
 * Identity_Id, Family_Id, Room_Id, Thing_Name, so the two layouts are not interchangeable.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each string may be null, and null survives parcelling as null.
 */
public class QueryThingContact implements Parcelable {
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

    public QueryThingContact() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Room_Id is written before Thing_Name, and the constructor below must read them in that
        // order.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Family_Id);
        dest.writeString(this.Room_Id);
        dest.writeString(this.Thing_Name);
    }

    /**
     * Mirrors writeToParcel field for field. Any added field has to be appended at the same
     * position on both sides.
     */
    protected QueryThingContact(Parcel in) {
        this.Identity_Id = in.readString();
        this.Family_Id = in.readString();
        this.Room_Id = in.readString();
        this.Thing_Name = in.readString();
    }

    /**
     * Used by Parcel and Bundle to rebuild instances.
     */
    public static final Creator<QueryThingContact> CREATOR = new Creator<QueryThingContact>() {
        @Override
        public QueryThingContact createFromParcel(Parcel source) {
            return new QueryThingContact(source);
        }

        @Override
        public QueryThingContact[] newArray(int size) {
            return new QueryThingContact[size];
        }
    };
}
