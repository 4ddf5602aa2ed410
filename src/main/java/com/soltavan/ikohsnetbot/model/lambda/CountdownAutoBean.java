/*
 * Extends AutoBean with an Auto_Id and a Start_Time, both kept as strings with no parsing, and
 * parcels them after whatever AutoBean writes for itself.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class CountdownAutoBean extends AutoBean {

    /**
     * Auto_Id : <int64>
     * Start_Time : <timestamp>
     */

    private String Auto_Id;
    private String Start_Time;


    public CountdownAutoBean() {
    }

    public String getAuto_Id() {
        return Auto_Id;
    }

    public String getStart_Time() {
        return Start_Time;
    }

    public void setAuto_Id(String auto_Id) {
        Auto_Id = auto_Id;
    }

    public void setStart_Time(String start_Time) {
        Start_Time = start_Time;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, and the constructor calls super(in) before reading Auto_Id
        // and Start_Time. Both sides therefore keep the base data at the front of the parcel.
        super.writeToParcel(dest, flags);
        dest.writeString(this.Auto_Id);
        dest.writeString(this.Start_Time);
    }

    protected CountdownAutoBean(Parcel in) {
        super(in);
        this.Auto_Id = in.readString();
        this.Start_Time = in.readString();
    }

    /**
     * CREATOR builds through the protected constructor, so the superclass part is restored before
     * the two countdown strings.
     */
    public static final Parcelable.Creator<CountdownAutoBean> CREATOR = new Parcelable.Creator<CountdownAutoBean>() {
        @Override
        public CountdownAutoBean createFromParcel(Parcel source) {
            return new CountdownAutoBean(source);
        }

        @Override
        public CountdownAutoBean[] newArray(int size) {
            return new CountdownAutoBean[size];
        }
    };
}
