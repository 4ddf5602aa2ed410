/*
 * Holds a week number and a list of strings for that week, and moves them through an Android
 * Parcel. Both the write side and the read side handle week first and then the list.
 */
package com.soltavan.ikohsnetbot.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TemperDataInfo implements Parcelable {

    /**
     * week : 0
     * weekData : []
     */

    private int week;
    private List<String> weekData;

    public int getWeek() {
        return week;
    }

    public List<String> getWeekData() {
        return weekData;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setWeekData(List<String> weekData) {
        this.weekData = weekData;
    }

    @Override
    public String toString() {
        // The list is printed with List.toString. A week of 0 with an empty list gives
        // TemperDataInfo{week=0, weekData=[]}, and an unset list prints as null.
        return "TemperDataInfo{" +
                "week=" + week +
                ", weekData=" + weekData +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.week);
        dest.writeStringList(this.weekData);
    }

    public TemperDataInfo() {
    }

    protected TemperDataInfo(Parcel in) {
        this.week = in.readInt();
        this.weekData = in.createStringArrayList();
    }

    public static final Parcelable.Creator<TemperDataInfo> CREATOR = new Parcelable.Creator<TemperDataInfo>() {
        @Override
        public TemperDataInfo createFromParcel(Parcel source) {
            return new TemperDataInfo(source);
        }

        @Override
        public TemperDataInfo[] newArray(int size) {
            return new TemperDataInfo[size];
        }
    };
}
