/*
 * Carries four string values between Android components through a Parcel. The no-argument
 * constructor and setters build it, and the protected Parcel constructor, reached through CREATOR,
 * rebuilds it. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * because a Parcel is read back by position.
 */
package com.soltavan.ikohsnetbot.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProtoInfo implements Parcelable {
    private String mapdata_src;
    private String direction_ctl;
    private String mapdata_info;
    private String virtual_wall_ctl;

    public ProtoInfo() {
    }

    public String getDirection_ctl() {
        return direction_ctl;
    }

    public String getMapdata_info() {
        return mapdata_info;
    }

    public String getMapdata_src() {
        return mapdata_src;
    }

    public String getVirtual_wall_ctl() {
        return virtual_wall_ctl;
    }

    public void setDirection_ctl(String direction_ctl) {
        this.direction_ctl = direction_ctl;
    }

    public void setMapdata_info(String mapdata_info) {
        this.mapdata_info = mapdata_info;
    }

    public void setMapdata_src(String mapdata_src) {
        this.mapdata_src = mapdata_src;
    }

    public void setVirtual_wall_ctl(String virtual_wall_ctl) {
        this.virtual_wall_ctl = virtual_wall_ctl;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is mapdata_src, direction_ctl, mapdata_info, virtual_wall_ctl. writeString
        // accepts null and readString returns null for it, so unset fields come back as null.
        dest.writeString(this.mapdata_src);
        dest.writeString(this.direction_ctl);
        dest.writeString(this.mapdata_info);
        dest.writeString(this.virtual_wall_ctl);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Because all four values are strings,
     * swapping two lines would put each value into the other field without any error.
     */
    protected ProtoInfo(Parcel in) {
        this.mapdata_src = in.readString();
        this.direction_ctl = in.readString();
        this.mapdata_info = in.readString();
        this.virtual_wall_ctl = in.readString();
    }

    public static final Parcelable.Creator<ProtoInfo> CREATOR = new Parcelable.Creator<ProtoInfo>() {
        @Override
        public ProtoInfo createFromParcel(Parcel source) {
            return new ProtoInfo(source);
        }

        @Override
        public ProtoInfo[] newArray(int size) {
            return new ProtoInfo[size];
        }
    };
}
