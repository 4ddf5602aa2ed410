/*
 * Builds a device-management request body from three strings, a region, an identity and a request
 * kind, and parcels them in that order. The four public constants hold the kinds listed in the
 * comment above, and callers pass one of them to setDevice_Manager_Request. The setter itself
 * accepts any string, so the constants are the only guide to valid values.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/*
设备管理请求body
*/

/*

        {
        "Region_Info":"",
        "Identity_Id":"",
        "Device_Manager_Request":"rename/delete/add/query"    //设备管理请求——重命名/设备删除/新增设备查询/添加设备查询
        }
*/
public class DeviceManagerRequestInfo implements Parcelable {

    /**
     * These are lowercase literal values for Device_Manager_Request; DeviceManagerResult has a
     * field of the same name whose comment lists the same four values.
     */
    public static final String Device_Manage_Rename = "rename";
    public static final String Device_Manage_Delete = "delete";
    public static final String Device_Manage_Add = "add";
    public static final String Device_Manage_query = "query";

    public DeviceManagerRequestInfo() {
    }

    /**
     * Region_Info
     * Identity_Id
     * Device_Manager_Request : rename/delete/add/query
     */

    private String Region_Info;
    private String Identity_Id;
    private String Device_Manager_Request;

    public String getDevice_Manager_Request() {
        return Device_Manager_Request;
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    /**
     * Stores any string, null included, without checking it against the constants above.
     */
    public void setDevice_Manager_Request(String Device_Manager_Request) {
        this.Device_Manager_Request = Device_Manager_Request;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public void setRegion_Info(String Region_Info) {
        this.Region_Info = Region_Info;
    }

    @Override
    public String toString() {
        // With only Device_Manager_Request set to Device_Manage_Delete, this prints
        // Region_Info='null', Identity_Id='null', Device_Manager_Request='delete' inside the
        // braces.
        return "DeviceManagerRequestInfo{" +
                "Region_Info='" + Region_Info + '\'' +
                ", Identity_Id='" + Identity_Id + '\'' +
                ", Device_Manager_Request='" + Device_Manager_Request + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is region, identity, request kind. The Parcel constructor reads them in this
        // same order; reordering one side only would, for example, put the region into
        // Identity_Id.
        dest.writeString(this.Region_Info);
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Device_Manager_Request);
    }

    protected DeviceManagerRequestInfo(Parcel in) {
        this.Region_Info = in.readString();
        this.Identity_Id = in.readString();
        this.Device_Manager_Request = in.readString();
    }

    /**
     * Android finds this by name during unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<DeviceManagerRequestInfo> CREATOR = new Creator<DeviceManagerRequestInfo>() {
        @Override
        public DeviceManagerRequestInfo createFromParcel(Parcel source) {
            return new DeviceManagerRequestInfo(source);
        }

        @Override
        public DeviceManagerRequestInfo[] newArray(int size) {
            return new DeviceManagerRequestInfo[size];
        }
    };
}
