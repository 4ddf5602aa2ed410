/*
 * Holds five strings for a contact-removal request: the caller's Identity_Id and Region_Info, the
 * Delete_Identity_Id to remove, and a thing name and thing region. Callers fill the values through
 * setters after the no-argument constructor. The object passes between Android components as a
 * Parcelable whose write and read steps share one fixed field order.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/*
删除好友请求
*/

public class DeleteContactRequestInfo implements Parcelable {

    /**
     * All five fields start null, and nothing here checks that they are set before the object is
     * parcelled or sent.
     */
    public DeleteContactRequestInfo() {
    }

    /**
     * Identity_Id
     * Region_Info
     * Delete_Identity_Id
     * Thing_Name
     * Thing_Region
     */

    private String Identity_Id;
    private String Region_Info;
    private String Delete_Identity_Id;
    private String Thing_Name;
    private String Thing_Region;

    public String getDelete_Identity_Id() {
        return Delete_Identity_Id;
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public String getThing_Region() {
        return Thing_Region;
    }

    public void setDelete_Identity_Id(String Delete_Identity_Id) {
        this.Delete_Identity_Id = Delete_Identity_Id;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public void setRegion_Info(String Region_Info) {
        this.Region_Info = Region_Info;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    public void setThing_Region(String Thing_Region) {
        this.Thing_Region = Thing_Region;
    }

    @Override
    public String toString() {
        // Every field is printed inside quotes, so a null field shows as the text null in quotes,
        // for example Thing_Region='null'.
        return "DeleteContactRequestInfo{" +
                "Identity_Id='" + Identity_Id + '\'' +
                ", Region_Info='" + Region_Info + '\'' +
                ", Delete_Identity_Id='" + Delete_Identity_Id + '\'' +
                ", Thing_Name='" + Thing_Name + '\'' +
                ", Thing_Region='" + Thing_Region + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is Identity_Id, Region_Info, Delete_Identity_Id, Thing_Name, Thing_Region. The
        // Parcel constructor must read in this same order because Parcel keeps no field names;
        // with five strings, any mismatch would silently shift values into the wrong fields.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Region_Info);
        dest.writeString(this.Delete_Identity_Id);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Thing_Region);
    }

    protected DeleteContactRequestInfo(Parcel in) {
        // Mirrors the write order; a field written as null comes back as null.
        this.Identity_Id = in.readString();
        this.Region_Info = in.readString();
        this.Delete_Identity_Id = in.readString();
        this.Thing_Name = in.readString();
        this.Thing_Region = in.readString();
    }

    /**
     * Android finds this by name during unparcelling, so the name and its public static modifiers
     * must stay.
     */
    public static final Creator<DeleteContactRequestInfo> CREATOR = new Creator<DeleteContactRequestInfo>() {
        @Override
        public DeleteContactRequestInfo createFromParcel(Parcel source) {
            return new DeleteContactRequestInfo(source);
        }

        @Override
        public DeleteContactRequestInfo[] newArray(int size) {
            return new DeleteContactRequestInfo[size];
        }
    };
}
