/*
 * Request naming a container by Container_Id together with a Region_Info string. The two are
 * parcelled as strings in that order and rebuilt by CREATOR through the protected constructor.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function    : 查询经由container管理的盒子信息对应请求Bean
 *
 */

public class ContainerDetailRequestInfo implements Parcelable {

    /**
     * Region_Info : <REGION:COGNITOID>
     * Container_Id : <STRING>
     */

    private String Container_Id;
    private String Region_Info;

    public ContainerDetailRequestInfo() {
    }

    public String getContainer_Id() {
        return Container_Id;
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    public void setContainer_Id(String container_Id) {
        Container_Id = container_Id;
    }

    public void setRegion_Info(String region_Info) {
        Region_Info = region_Info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Container_Id goes first here, although the field comment lists Region_Info first. Only
        // this write order and the read order in the protected constructor must agree, and both
        // are strings, so a mismatch would swap them silently.
        dest.writeString(this.Container_Id);
        dest.writeString(this.Region_Info);
    }

    protected ContainerDetailRequestInfo(Parcel in) {
        this.Container_Id = in.readString();
        this.Region_Info = in.readString();
    }

    /**
     * CREATOR is the entry point the Parcel framework calls to recreate this request.
     */
    public static final Creator<ContainerDetailRequestInfo> CREATOR = new Creator<ContainerDetailRequestInfo>() {
        @Override
        public ContainerDetailRequestInfo createFromParcel(Parcel source) {
            return new ContainerDetailRequestInfo(source);
        }

        @Override
        public ContainerDetailRequestInfo[] newArray(int size) {
            return new ContainerDetailRequestInfo[size];
        }
    };
}
