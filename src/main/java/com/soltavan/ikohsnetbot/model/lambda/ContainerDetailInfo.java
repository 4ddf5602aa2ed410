/*
 * Describes one container: its id, its name and a list of ThingDtailInfo entries. writeToParcel
 * writes the two strings and then the list with the generic writeList. The protected constructor
 * reads them back in the same order into a fresh ArrayList.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Function    : 查询经由container管理的盒子信息 返回信息
 *
 */
public class ContainerDetailInfo implements Parcelable {

    /**
     * Container_Id : <STRING>
     * Contaier_Name : <STRING>
     */


    private String Container_Id;
    private String Contaier_Name;
    private List<ThingDtailInfo> Contaiern_Thing_Array;

    public ContainerDetailInfo() {
    }

    public String getContaier_Name() {
        return Contaier_Name;
    }

    public List<ThingDtailInfo> getContaiern_Thing_Array() {
        return Contaiern_Thing_Array;
    }

    public String getContainer_Id() {
        return Container_Id;
    }

    public void setContaier_Name(String contaier_Name) {
        Contaier_Name = contaier_Name;
    }

    public void setContaiern_Thing_Array(List<ThingDtailInfo> contaiern_Thing_Array) {
        Contaiern_Thing_Array = contaiern_Thing_Array;
    }

    public void setContainer_Id(String container_Id) {
        Container_Id = container_Id;
    }


    @Override
    public String toString() {
        return "ContainerDetailInfo{" +
                "Container_Id='" + Container_Id + '\'' +
                ", Contaier_Name='" + Contaier_Name + '\'' +
                ", Contaiern_Thing_Array=" + Contaiern_Thing_Array +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Container_Id);
        dest.writeString(this.Contaier_Name);
        // writeList stores each element through writeValue, which tags its type, so every element
        // must be a type a Parcel can write. A null list is written as a null marker.
        dest.writeList(this.Contaiern_Thing_Array);
    }

    protected ContainerDetailInfo(Parcel in) {
        this.Container_Id = in.readString();
        this.Contaier_Name = in.readString();
        // The list is created before readList fills it, so after unparceling it is never null. A
        // list written as null reads back as an empty one.
        this.Contaiern_Thing_Array = new ArrayList<ThingDtailInfo>();
        // The ThingDtailInfo class loader lets the reader find that class when it rebuilds each
        // element.
        in.readList(this.Contaiern_Thing_Array, ThingDtailInfo.class.getClassLoader());
    }

    public static final Creator<ContainerDetailInfo> CREATOR = new Creator<ContainerDetailInfo>() {
        @Override
        public ContainerDetailInfo createFromParcel(Parcel source) {
            return new ContainerDetailInfo(source);
        }

        @Override
        public ContainerDetailInfo[] newArray(int size) {
            return new ContainerDetailInfo[size];
        }
    };
}
