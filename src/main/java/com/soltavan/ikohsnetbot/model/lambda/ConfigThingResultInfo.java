/*
 * Result of a device-management call. It echoes the Device_Manager_Request value, reports
 * Request_Result and Fail_Reason, and lists things in Request_Cotent as ThingNameInfo entries. The
 * nested ThingNameInfo parcels its one Thing_Name string. The outer writeToParcel writes three
 * strings and then the list as a typed list, and the protected constructor reads them back in that
 * order, using ThingNameInfo.CREATOR to rebuild each element.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Function    : 配置相关信息返回Bean
 *
 */

public class ConfigThingResultInfo implements Parcelable {


    /**
     * Device_Manager_Request : <STRING>
     * Request_Result : Succeed
     * Fail_Reason : <ERROR_STRING>
     */

    private String Device_Manager_Request;
    private String Request_Result;
    private String Fail_Reason;
    /**
     * After unparceling, this is the ArrayList built by createTypedArrayList, or null if null was
     * written.
     */
    private List<ThingNameInfo> Request_Cotent;

    public ConfigThingResultInfo() {
    }

    public String getDevice_Manager_Request() {
        return Device_Manager_Request;
    }

    public String getFail_Reason() {
        return Fail_Reason;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<ThingNameInfo> getRequest_Cotent() {
        return Request_Cotent;
    }

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setDevice_Manager_Request(String device_Manager_Request) {
        Device_Manager_Request = device_Manager_Request;
    }

    public void setFail_Reason(String fail_Reason) {
        Fail_Reason = fail_Reason;
    }

    public void setRequest_Cotent(List<ThingNameInfo> request_Cotent) {
        Request_Cotent = request_Cotent;
    }

    public void setRequest_Result(String request_Result) {
        Request_Result = request_Result;
    }

    @Override
    public String toString() {
        // The list is wrapped in quotes like the strings, and its elements print through
        // ThingNameInfo.toString.
        return "ConfigThingResultInfo{" +
                "Device_Manager_Request='" + Device_Manager_Request + '\'' +
                ", Request_Result='" + Request_Result + '\'' +
                ", Fail_Reason='" + Fail_Reason + '\'' +
                ", Request_Cotent='" + Request_Cotent + '\'' +
                '}';
    }

    /**
     * Static nested, so it holds no reference to an outer result and is rebuilt on its own by its
     * own CREATOR.
     */
    public static class ThingNameInfo implements Parcelable {

        private String Thing_Name;

        public ThingNameInfo() {
        }

        public String getThing_Name() {
            return Thing_Name;
        }

        public void setThing_Name(String thing_Name) {
            Thing_Name = thing_Name;
        }

        @Override
        public String toString() {
            return "ThingNameInfo{" +
                    "Thing_Name='" + Thing_Name + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Thing_Name);
        }

        protected ThingNameInfo(Parcel in) {
            this.Thing_Name = in.readString();
        }

        public static final Creator<ThingNameInfo> CREATOR = new Creator<ThingNameInfo>() {
            @Override
            public ThingNameInfo createFromParcel(Parcel source) {
                return new ThingNameInfo(source);
            }

            @Override
            public ThingNameInfo[] newArray(int size) {
                return new ThingNameInfo[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Device_Manager_Request);
        dest.writeString(this.Request_Result);
        dest.writeString(this.Fail_Reason);
        // writeTypedList writes only each element's fields, not its class name, so the reader must
        // name ThingNameInfo.CREATOR. A null list is recorded as such, and a null element is
        // written as a null marker.
        dest.writeTypedList(this.Request_Cotent);
    }

    protected ConfigThingResultInfo(Parcel in) {
        this.Device_Manager_Request = in.readString();
        this.Request_Result = in.readString();
        this.Fail_Reason = in.readString();
        // createTypedArrayList reads the count written above and calls ThingNameInfo.CREATOR once
        // per non-null entry. For a list of two names it returns a two-element ArrayList.
        this.Request_Cotent = in.createTypedArrayList(ThingNameInfo.CREATOR);
    }

    public static final Creator<ConfigThingResultInfo> CREATOR = new Creator<ConfigThingResultInfo>() {
        @Override
        public ConfigThingResultInfo createFromParcel(Parcel source) {
            return new ConfigThingResultInfo(source);
        }

        @Override
        public ConfigThingResultInfo[] newArray(int size) {
            return new ConfigThingResultInfo[size];
        }
    };
}
