/*
 * Parcelable bundle of public fields carrying a deploy type, two jids, a WifiType, an ssid, pas
 * and a post body. Because the fields are public, callers fill them directly after using the
 * no-arg constructor. The enum is flattened to an int so it can cross the parcel.
 */
package com.soltavan.ikohsnetbot.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.control.WifiType;

public class DeployBean implements Parcelable {


    public int deployType;

    public String robotJid;

    public String userJid;

    public WifiType wifiType;

    public String ssid;

    public String pas;

    public String postBody;


    public DeployBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.deployType);
        dest.writeString(this.robotJid);
        dest.writeString(this.userJid);
        // Stores the enum's ordinal, with -1 marking null. Reordering the WifiType constants
        // therefore changes how values already in a parcel are read back.
        dest.writeInt(this.wifiType == null ? -1 : this.wifiType.ordinal());
        dest.writeString(this.ssid);
        dest.writeString(this.pas);
        dest.writeString(this.postBody);
    }

    protected DeployBean(Parcel in) {
        this.deployType = in.readInt();
        this.robotJid = in.readString();
        this.userJid = in.readString();
        int tmpWifiType = in.readInt();
        // Maps the int back to a constant by position. For example, 2 becomes
        // WifiType.values()[2], and -1 becomes null.
        this.wifiType = tmpWifiType == -1 ? null : WifiType.values()[tmpWifiType];
        this.ssid = in.readString();
        this.pas = in.readString();
        this.postBody = in.readString();
    }

    public static final Creator<DeployBean> CREATOR = new Creator<DeployBean>() {
        @Override
        public DeployBean createFromParcel(Parcel source) {
            return new DeployBean(source);
        }

        @Override
        public DeployBean[] newArray(int size) {
            return new DeployBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
