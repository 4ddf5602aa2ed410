/*
 * Holds one automation entry and parcels it for passing between Android components. The entry has
 * an on/off string, the repeat rule, the hour and minute, and a shadow object. Its fields match
 * the tail of AddBespokeRequest without the four identifier strings. The two parcel layouts
 * therefore differ, and a parcel written by one cannot be read as the other.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoBean implements Parcelable {

    private String Auto_OnOff;
    private int Repeat_Times;
    private String Repeat_Flag;
    private int Auto_Hour;
    private int Auto_Minute;
    private ThingShadowBean Thing_Shadow;

    public int getAuto_Hour() {
        return Auto_Hour;
    }

    public int getAuto_Minute() {
        return Auto_Minute;
    }

    public String getAuto_OnOff() {
        return Auto_OnOff;
    }

    public String getRepeat_Flag() {
        return Repeat_Flag;
    }

    public int getRepeat_Times() {
        return Repeat_Times;
    }

    public ThingShadowBean getThing_Shadow() {
        return Thing_Shadow;
    }

    public void setAuto_Hour(int auto_Hour) {
        Auto_Hour = auto_Hour;
    }

    public void setAuto_Minute(int auto_Minute) {
        Auto_Minute = auto_Minute;
    }

    public void setAuto_OnOff(String auto_OnOff) {
        Auto_OnOff = auto_OnOff;
    }

    public void setRepeat_Flag(String repeat_Flag) {
        Repeat_Flag = repeat_Flag;
    }

    public void setRepeat_Times(int repeat_Times) {
        Repeat_Times = repeat_Times;
    }

    public void setThing_Shadow(ThingShadowBean thing_Shadow) {
        Thing_Shadow = thing_Shadow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is fixed as Auto_OnOff, Repeat_Times, Repeat_Flag, Auto_Hour, Auto_Minute, then
        // the shadow. The Parcel constructor mirrors it, and the ints are 0 when never set.
        dest.writeString(this.Auto_OnOff);
        dest.writeInt(this.Repeat_Times);
        dest.writeString(this.Repeat_Flag);
        dest.writeInt(this.Auto_Hour);
        dest.writeInt(this.Auto_Minute);
        dest.writeParcelable(this.Thing_Shadow, flags);
    }

    public AutoBean() {
    }

    protected AutoBean(Parcel in) {
        this.Auto_OnOff = in.readString();
        this.Repeat_Times = in.readInt();
        this.Repeat_Flag = in.readString();
        this.Auto_Hour = in.readInt();
        this.Auto_Minute = in.readInt();
        // The shadow is read with its class's loader so that the class recorded by writeParcelable
        // can be resolved; a null shadow stays null.
        this.Thing_Shadow = in.readParcelable(ThingShadowBean.class.getClassLoader());
    }

    public static final Creator<AutoBean> CREATOR = new Creator<AutoBean>() {
        @Override
        public AutoBean createFromParcel(Parcel source) {
            return new AutoBean(source);
        }

        @Override
        public AutoBean[] newArray(int size) {
            return new AutoBean[size];
        }
    };
}
