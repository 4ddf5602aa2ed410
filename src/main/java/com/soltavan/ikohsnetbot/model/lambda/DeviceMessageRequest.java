/*
 * Holds one identity string so it can be passed between Android components as a Parcelable.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备手机之间同步数据
 */

public class DeviceMessageRequest implements Parcelable {

    /**
     * The only state of the request; it may be null, since Parcel string writes and reads carry
     * null through unchanged.
     */
    private String Identity_Id;


    public String getIdentity_Id() {
        return Identity_Id;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }


    public DeviceMessageRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds just this one string, so the Parcel constructor must read exactly one
        // string back and nothing else.
        dest.writeString(this.Identity_Id);
    }

    protected DeviceMessageRequest(Parcel in) {
        this.Identity_Id = in.readString();
    }

    public static final Creator<DeviceMessageRequest> CREATOR = new Creator<DeviceMessageRequest>() {
        @Override
        public DeviceMessageRequest createFromParcel(Parcel source) {
            return new DeviceMessageRequest(source);
        }

        @Override
        public DeviceMessageRequest[] newArray(int size) {
            return new DeviceMessageRequest[size];
        }
    };
}
