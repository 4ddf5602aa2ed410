/*
 * Carries four string keys (identity, family, thing name and room) as a request object that can be
 * stored in an Intent or Bundle. Fields are set through setters, and the Parcel form is four
 * strings in a fixed order that the constructor reads back.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each field may be null. writeString and readString carry null through unchanged.
 */
public class QueryBespokeRequest implements Parcelable {
    private String Identity_Id;
    private String Family_Id;
    private String Thing_Name;
    private String Room_Id;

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

    public QueryBespokeRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is Identity_Id, Family_Id, Thing_Name, Room_Id. This differs from
        // QueryThingContact, which puts Room_Id before Thing_Name, so the two cannot read each
        // other's Parcels.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Family_Id);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Room_Id);
    }

    /**
     * Reads must follow the exact write order above. Reordering only one side would mix up
     * Thing_Name and Room_Id without any error.
     */
    protected QueryBespokeRequest(Parcel in) {
        this.Identity_Id = in.readString();
        this.Family_Id = in.readString();
        this.Thing_Name = in.readString();
        this.Room_Id = in.readString();
    }

    public static final Creator<QueryBespokeRequest> CREATOR = new Creator<QueryBespokeRequest>() {
        @Override
        public QueryBespokeRequest createFromParcel(Parcel source) {
            return new QueryBespokeRequest(source);
        }

        @Override
        public QueryBespokeRequest[] newArray(int size) {
            return new QueryBespokeRequest[size];
        }
    };
}
