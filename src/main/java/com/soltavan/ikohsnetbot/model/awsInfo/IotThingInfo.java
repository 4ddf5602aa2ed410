/*
 * Holds a thing name, its region and a response reason, matching the sample JSON above, and passes
 * them through Android Parcels. writeToParcel and the Parcel constructor both use the order
 * Thing_Name, Region_Info, Response_Reason. Reordering one side without the other would swap the
 * values on read.
 */
package com.soltavan.ikohsnetbot.model.awsInfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Thing对象
 * "Thing_Name": "KC00A",
 * "Region_Info": "us-west-2",
 * "Response_Reason": "success"
 * <p>
 * aws IOT Thing  信息
 */

public class IotThingInfo implements Parcelable {

    /**
     * Thing_Name : KC00A
     * Region_Info : us-west-2
     * Response_Reason : success
     */

    private String Thing_Name;
    private String Region_Info;
    private String Response_Reason;

    /**
     * All three fields stay null until their setters are called.
     */
    public IotThingInfo() {
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    public String getResponse_Reason() {
        return Response_Reason;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setRegion_Info(String region_Info) {
        Region_Info = region_Info;
    }

    public void setResponse_Reason(String response_Reason) {
        Response_Reason = response_Reason;
    }

    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Region_Info);
        dest.writeString(this.Response_Reason);
    }

    protected IotThingInfo(Parcel in) {
        this.Thing_Name = in.readString();
        this.Region_Info = in.readString();
        this.Response_Reason = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances. newArray serves
     * typed array creation.
     */
    public static final Parcelable.Creator<IotThingInfo> CREATOR = new Parcelable.Creator<IotThingInfo>() {
        @Override
        public IotThingInfo createFromParcel(Parcel source) {
            return new IotThingInfo(source);
        }

        @Override
        public IotThingInfo[] newArray(int size) {
            return new IotThingInfo[size];
        }
    };
}
