/*
 * Adds a Start_Time string to the scheduled-action request. It is parcelled after all of the
 * parent's fields and read back only after super(in) has consumed them.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述: 新增倒计时的请求
 **/
public class AddCountdownRequest extends AddBespokeRequest {

    private String Start_Time;

    public String getStart_Time() {
        return Start_Time;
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
        super.writeToParcel(dest, flags);
        dest.writeString(this.Start_Time);
    }

    public AddCountdownRequest() {
    }

    protected AddCountdownRequest(Parcel in) {
        super(in);
        this.Start_Time = in.readString();
    }

    /**
     * This class needs its own CREATOR so that a parcel written from it is rebuilt as an
     * AddCountdownRequest with Start_Time, not as the parent type.
     */
    public static final Parcelable.Creator<AddCountdownRequest> CREATOR = new Parcelable.Creator<AddCountdownRequest>() {
        @Override
        public AddCountdownRequest createFromParcel(Parcel source) {
            return new AddCountdownRequest(source);
        }

        @Override
        public AddCountdownRequest[] newArray(int size) {
            return new AddCountdownRequest[size];
        }
    };
}
