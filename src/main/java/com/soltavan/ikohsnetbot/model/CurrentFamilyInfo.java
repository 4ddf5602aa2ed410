/*
 * Holds three strings, a family id and a default container id and name, so they can be passed
 * between Android components as a Parcelable. The writer and the Parcel constructor must keep the
 * same order: Family_Id, then Default_Container_Id, then Default_Container_Name.
 */
package com.soltavan.ikohsnetbot.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentFamilyInfo implements Parcelable{

    private String Family_Id;
    private String Default_Container_Id;
    private String Default_Container_Name;

    public String getDefault_Container_Id() {
        return Default_Container_Id;
    }

    public String getDefault_Container_Name() {
        return Default_Container_Name;
    }

    public String getFamily_Id() {
        return Family_Id;
    }

    public void setDefault_Container_Id(String default_Container_Id) {
        Default_Container_Id = default_Container_Id;
    }

    public void setDefault_Container_Name(String default_Container_Name) {
        Default_Container_Name = default_Container_Name;
    }

    public void setFamily_Id(String family_Id) {
        Family_Id = family_Id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a field that was never set comes back null after the round
        // trip.
        dest.writeString(this.Family_Id);
        dest.writeString(this.Default_Container_Id);
        dest.writeString(this.Default_Container_Name);
    }

    public CurrentFamilyInfo() {
    }

    /**
     * Protected, so outside code rebuilds instances through CREATOR rather than calling this
     * directly.
     */
    protected CurrentFamilyInfo(Parcel in) {
        this.Family_Id = in.readString();
        this.Default_Container_Id = in.readString();
        this.Default_Container_Name = in.readString();
    }

    /**
     * Lets Android recreate single objects and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<CurrentFamilyInfo> CREATOR = new Parcelable.Creator<CurrentFamilyInfo>() {
        @Override
        public CurrentFamilyInfo createFromParcel(Parcel source) {
            return new CurrentFamilyInfo(source);
        }

        @Override
        public CurrentFamilyInfo[] newArray(int size) {
            return new CurrentFamilyInfo[size];
        }
    };
}
