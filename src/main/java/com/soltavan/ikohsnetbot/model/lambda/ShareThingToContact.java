/*
 * Holds the four strings needed to share a thing with a contact: the caller's identity, the
 * thing's name, and the admin and target accounts. It is Parcelable so it can be written into a
 * Parcel, for example inside a Bundle. writeToParcel and the protected Parcel constructor use the
 * same order, and CREATOR ties the constructor to the framework.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareThingToContact implements Parcelable {

    private String Identity_Id;
    private String Thing_Name;
    private String Admin_User_Account;
    private String Target_User_Account;

    public String getAdmin_User_Account() {
        return Admin_User_Account;
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getTarget_User_Account() {
        return Target_User_Account;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setAdmin_User_Account(String Admin_User_Account) {
        this.Admin_User_Account = Admin_User_Account;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public void setTarget_User_Account(String Target_User_Account) {
        this.Target_User_Account = Target_User_Account;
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
        // Thing_Name is written second here, ahead of the two accounts. In ShareDeviceRequestInfo,
        // Admin_User_Account comes second instead, so parcels of the two classes are not
        // interchangeable even for their shared fields.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Admin_User_Account);
        dest.writeString(this.Target_User_Account);
    }

    public ShareThingToContact() {
    }

    /**
     * Reads mirror writeToParcel exactly, and null strings written there come back as null.
     */
    protected ShareThingToContact(Parcel in) {
        this.Identity_Id = in.readString();
        this.Thing_Name = in.readString();
        this.Admin_User_Account = in.readString();
        this.Target_User_Account = in.readString();
    }

    public static final Parcelable.Creator<ShareThingToContact> CREATOR = new Parcelable.Creator<ShareThingToContact>() {
        @Override
        public ShareThingToContact createFromParcel(Parcel source) {
            return new ShareThingToContact(source);
        }

        @Override
        public ShareThingToContact[] newArray(int size) {
            return new ShareThingToContact[size];
        }
    };
}
