/*
 * Describes an upgrade request for a thing: its name, the caller's identity, which part to upgrade
 * and the current version, all as strings. The four UPGRADE_TYPE constants give the values the
 * code offers for Upgrade_Type. The object is Parcelable, with writeToParcel and the protected
 * Parcel constructor handling the strings in the same order.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class UpVersionRequestInfo implements Parcelable {


    /**
     * Candidate values for Upgrade_Type. UPGRADE_TYPE_ALL joins the other three names with
     * underscores.
     */
    public static final String UPGRADE_TYPE_DEVICE = "device";
    public static final String UPGRADE_TYPE_VENDOR = "vendor";
    public static final String UPGRADE_TYPE_CHASSIS = "chassis";
    public static final String UPGRADE_TYPE_ALL = "device_vendor_chassis";

    private String Thing_Name;
    private String Identity_Id;
    /**
     * Nothing in this class checks this field against the UPGRADE_TYPE constants, and its setter
     * accepts any string.
     */
    private String Upgrade_Type;
    private String Current_Version;

    public String getCurrent_Version() {
        return Current_Version;
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public String getUpgrade_Type() {
        return Upgrade_Type;
    }

    public void setCurrent_Version(String Current_Version) {
        this.Current_Version = Current_Version;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    public void setUpgrade_Type(String Upgrade_Type) {
        this.Upgrade_Type = Upgrade_Type;
    }

    @Override
    public String toString() {
        return "UpVersionRequestInfo{" +
                "Thing_Name='" + Thing_Name + '\'' +
                ", Identity_Id='" + Identity_Id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four fields are parcelled.
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Identity_Id);
        // Upgrade_Type is carried as a raw string, so a value outside the constants above survives
        // the round trip unchanged.
        dest.writeString(this.Upgrade_Type);
        dest.writeString(this.Current_Version);
    }

    public UpVersionRequestInfo() {
    }

    /**
     * Reads the same four strings in the same order. Adding a field requires changing both methods
     * together.
     */
    protected UpVersionRequestInfo(Parcel in) {
        this.Thing_Name = in.readString();
        this.Identity_Id = in.readString();
        this.Upgrade_Type = in.readString();
        this.Current_Version = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR for Parcel to rebuild instances through the
     * constructor above.
     */
    public static final Parcelable.Creator<UpVersionRequestInfo> CREATOR = new Parcelable.Creator<UpVersionRequestInfo>() {
        @Override
        public UpVersionRequestInfo createFromParcel(Parcel source) {
            return new UpVersionRequestInfo(source);
        }

        @Override
        public UpVersionRequestInfo[] newArray(int size) {
            return new UpVersionRequestInfo[size];
        }
    };
}
