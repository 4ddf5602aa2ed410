/*
 * Holds four strings for a current-map request and lets them travel between Android components as
 * a Parcelable. Values are set through setters on an instance built with the no-argument
 * constructor. writeToParcel flattens them, and CREATOR rebuilds an instance through the protected
 * Parcel constructor, which must read the strings back in exactly the order they were written.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestCurrentMap implements Parcelable {

    private String Identity_Id;
    private String User_APP;
    private String Thing_Name;
    private String Map_Version;

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getMap_Version() {
        return Map_Version;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public String getUser_APP() {
        return User_APP;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public void setMap_Version(String Map_Version) {
        this.Map_Version = Map_Version;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    public void setUser_APP(String User_APP) {
        this.User_APP = User_APP;
    }

    @Override
    public String toString() {
        return "RequestCurrentMap{" +
                "Identity_Id='" + Identity_Id + '\'' +
                ", User_APP='" + User_APP + '\'' +
                ", Thing_Name='" + Thing_Name + '\'' +
                ", Map_Version='" + Map_Version + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is Identity_Id, User_APP, Thing_Name, Map_Version. The Parcel constructor
        // reads by position, so reordering one side without the other silently swaps values, since
        // all four are strings.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.User_APP);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Map_Version);
    }

    public RequestCurrentMap() {
    }

    protected RequestCurrentMap(Parcel in) {
        this.Identity_Id = in.readString();
        this.User_APP = in.readString();
        this.Thing_Name = in.readString();
        this.Map_Version = in.readString();
    }

    /**
     * Unmarshalling looks up this static field by name, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<RequestCurrentMap> CREATOR = new Parcelable.Creator<RequestCurrentMap>() {
        @Override
        public RequestCurrentMap createFromParcel(Parcel source) {
            return new RequestCurrentMap(source);
        }

        @Override
        public RequestCurrentMap[] newArray(int size) {
            return new RequestCurrentMap[size];
        }
    };
}
