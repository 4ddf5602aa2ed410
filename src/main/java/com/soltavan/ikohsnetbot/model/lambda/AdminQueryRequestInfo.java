/*
 * Holds the four string parameters of an administrator query about one device. It adds toString
 * for logging and Parcelable support so the request can pass between Android components.
 * writeToParcel and the Parcel constructor handle the fields in one fixed order: Identity_Id,
 * Region_Info, Thing_Name, Thing_Region.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述: 管理员查询请求
 **/
public class AdminQueryRequestInfo implements Parcelable {

    private String Identity_Id;
    private String Region_Info;
    private String Thing_Name;
    private String Thing_Region;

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

    public void setIdentity_Id(String identity_Id) {
        Identity_Id = identity_Id;
    }

    public void setRegion_Info(String region_Info) {
        Region_Info = region_Info;
    }

    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }

    public void setThing_Region(String thing_Region) {
        Thing_Region = thing_Region;
    }

    @Override
    public String toString() {
        // Null fields show as the text null, wrapped in quotes like any other value.
        return "AdminQueryRequestInfo{" +
                "Identity_Id='" + Identity_Id + '\'' +
                ", Region_Info='" + Region_Info + '\'' +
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
        // All four fields are strings, so swapping two writes without swapping the matching reads
        // raises no error; the values would just land in the wrong fields.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Region_Info);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Thing_Region);
    }

    public AdminQueryRequestInfo() {
    }

    protected AdminQueryRequestInfo(Parcel in) {
        // Any field may be null; writeString and readString carry null through unchanged.
        this.Identity_Id = in.readString();
        this.Region_Info = in.readString();
        this.Thing_Name = in.readString();
        this.Thing_Region = in.readString();
    }

    public static final Parcelable.Creator<AdminQueryRequestInfo> CREATOR = new Parcelable.Creator<AdminQueryRequestInfo>() {
        @Override
        public AdminQueryRequestInfo createFromParcel(Parcel source) {
            return new AdminQueryRequestInfo(source);
        }

        @Override
        public AdminQueryRequestInfo[] newArray(int size) {
            return new AdminQueryRequestInfo[size];
        }
    };
}
