/*
 * Adds a Start_Time string to ModifierBespokeRequest and is the request of
 * Ikohs_User_Update_Countdown_By_AutoId. Its parcel layout is the AddBespokeRequest fields, then
 * Auto_Id, then Start_Time, built up by each level calling its superclass first.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class ModifierCountdownRequest extends ModifierBespokeRequest {


    /**
     * Start_Time : xxxxxxxxxxxxxxxxx
     */

    private String Start_Time;


    public String getStart_Time() {
        return Start_Time;
    }

    public void setStart_Time(String Start_Time) {
        this.Start_Time = Start_Time;
    }


    public ModifierCountdownRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The chain writes the AddBespokeRequest fields, then Auto_Id, then Start_Time, and the
        // Parcel constructor reads them back in the same order through super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.Start_Time);
    }

    protected ModifierCountdownRequest(Parcel in) {
        super(in);
        this.Start_Time = in.readString();
    }

    /**
     * Its own CREATOR is needed, or unparceling would build a ModifierBespokeRequest and drop
     * Start_Time.
     */
    public static final Parcelable.Creator<ModifierCountdownRequest> CREATOR = new Parcelable.Creator<ModifierCountdownRequest>() {
        @Override
        public ModifierCountdownRequest createFromParcel(Parcel source) {
            return new ModifierCountdownRequest(source);
        }

        @Override
        public ModifierCountdownRequest[] newArray(int size) {
            return new ModifierCountdownRequest[size];
        }
    };
}
