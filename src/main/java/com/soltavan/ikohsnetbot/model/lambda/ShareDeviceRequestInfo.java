/*
 * Bundles six strings for a device-sharing request: the caller's identity, the admin and target
 * accounts, the thing's name and region, and separate region info. The object is filled through
 * setters, flattened by writeToParcel and rebuilt through CREATOR and the protected Parcel
 * constructor. writeString stores no field names or tags, so nothing in the parcel catches a
 * mismatch. Write and read order must be kept identical by hand.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareDeviceRequestInfo implements Parcelable {

    private String Identity_Id;
    private String Admin_User_Account;
    private String Thing_Name;
    private String Thing_Region;
    private String Region_Info;
    private String Target_User_Account;

    public String getAdmin_User_Account() {
        return Admin_User_Account;
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    public String getTarget_User_Account() {
        return Target_User_Account;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public String getThing_Region() {
        return Thing_Region;
    }

    public void setAdmin_User_Account(String Admin_User_Account) {
        this.Admin_User_Account = Admin_User_Account;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public void setRegion_Info(String Region_Info) {
        this.Region_Info = Region_Info;
    }

    public void setTarget_User_Account(String Target_User_Account) {
        this.Target_User_Account = Target_User_Account;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    public void setThing_Region(String Thing_Region) {
        this.Thing_Region = Thing_Region;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order on the wire is Identity_Id, Admin_User_Account, Thing_Name, Thing_Region,
        // Region_Info, Target_User_Account. This matches declaration order, not the alphabetical
        // order of the accessors above, and the Parcel constructor follows the same sequence.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Admin_User_Account);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Thing_Region);
        dest.writeString(this.Region_Info);
        dest.writeString(this.Target_User_Account);
    }

    public ShareDeviceRequestInfo() {
    }

    /**
     * Each readString consumes the next string in the parcel, so this sequence must match the
     * writes one for one. One missing or extra read shifts every later field.
     */
    protected ShareDeviceRequestInfo(Parcel in) {
        this.Identity_Id = in.readString();
        this.Admin_User_Account = in.readString();
        this.Thing_Name = in.readString();
        this.Thing_Region = in.readString();
        this.Region_Info = in.readString();
        this.Target_User_Account = in.readString();
    }

    public static final Parcelable.Creator<ShareDeviceRequestInfo> CREATOR = new Parcelable.Creator<ShareDeviceRequestInfo>() {
        @Override
        public ShareDeviceRequestInfo createFromParcel(Parcel source) {
            return new ShareDeviceRequestInfo(source);
        }

        @Override
        public ShareDeviceRequestInfo[] newArray(int size) {
            return new ShareDeviceRequestInfo[size];
        }
    };
}
