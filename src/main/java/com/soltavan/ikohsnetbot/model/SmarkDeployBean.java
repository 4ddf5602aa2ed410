/*
 * Carries the settings for one deploy request between Android components through a Parcel: a
 * deploy type, two JID strings, a WifiType, several network and body strings, and an optional
 * station bean. Parcel reads are positional, so writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order. CREATOR connects that constructor to the framework.
 */
package com.soltavan.ikohsnetbot.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltavan.ikohsnetbot.model.version3.ApWifiInfo;

import app.control.WifiType;

public  class SmarkDeployBean implements Parcelable {
    public int deployType;
    public String robotJid;
    public String userJid;
    public WifiType wifiType;
    public String ssid;
    public String pas;
    public String postBody;
    public String bssid;

    public SmarkDeployBean() {
    }


    /**
     * This is the optional nested station settings. It is written last and read last, so any new
     * field must go before it on both sides or after it on both sides.
     */
    private ApWifiInfo.RequestBean.StationBean.ConnectStationBean connectStationBean;

    public ApWifiInfo.RequestBean.StationBean.ConnectStationBean getConnectStationBean() {
        return connectStationBean;
    }

    public void setConnectStationBean(ApWifiInfo.RequestBean.StationBean.ConnectStationBean connectStationBean) {
        this.connectStationBean = connectStationBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.deployType);
        dest.writeString(this.robotJid);
        dest.writeString(this.userJid);
        // A null wifiType is written as -1, which no ordinal can equal. Any other value is written
        // as its index in WifiType's declaration order.
        dest.writeInt(this.wifiType == null ? -1 : this.wifiType.ordinal());
        dest.writeString(this.ssid);
        dest.writeString(this.pas);
        dest.writeString(this.postBody);
        dest.writeString(this.bssid);
        // writeParcelable stores the class name before the contents. A null connectStationBean is
        // written as null and read back as null.
        dest.writeParcelable(this.connectStationBean, flags);
    }

    /**
     * This must read the fields in the order writeToParcel wrote them. Moving a single read shifts
     * every value after it.
     */
    protected SmarkDeployBean(Parcel in) {
        this.deployType = in.readInt();
        this.robotJid = in.readString();
        this.userJid = in.readString();
        int tmpWifiType = in.readInt();
        this.wifiType = tmpWifiType == -1 ? null : WifiType.values()[tmpWifiType];
        this.ssid = in.readString();
        this.pas = in.readString();
        this.postBody = in.readString();
        this.bssid = in.readString();
        // The station bean class's loader is passed so the class name stored by writeParcelable
        // can be resolved.
        this.connectStationBean = in.readParcelable(ApWifiInfo.RequestBean.StationBean.ConnectStationBean.class.getClassLoader());
    }

    public static final Creator<SmarkDeployBean> CREATOR = new Creator<SmarkDeployBean>() {
        @Override
        public SmarkDeployBean createFromParcel(Parcel source) {
            return new SmarkDeployBean(source);
        }

        @Override
        public SmarkDeployBean[] newArray(int size) {
            return new SmarkDeployBean[size];
        }
    };
}
