/*
 * Extends the automation add request with an Auto_Id naming the entry to change, and parcels that
 * id after the inherited fields. It is the request of Ikohs_User_Update_Auto_By_AutoId, and
 * ModifierCountdownRequest builds on it in turn.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于灯等设备信息的改变
 */

public class ModifierBespokeRequest extends AddBespokeRequest {


    /**
     * Auto_Id : xxxxxxxxxxxxxxxxx
     */

    private String Auto_Id;


    public String getAuto_Id() {
        return Auto_Id;
    }

    public void setAuto_Id(String Auto_Id) {
        this.Auto_Id = Auto_Id;
    }


    public ModifierBespokeRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first, and the Parcel constructor's super(in) reads
        // them back in the same position before Auto_Id.
        super.writeToParcel(dest, flags);
        dest.writeString(this.Auto_Id);
    }

    protected ModifierBespokeRequest(Parcel in) {
        super(in);
        this.Auto_Id = in.readString();
    }

    /**
     * Its own CREATOR makes a parcel rebuild this subclass, Auto_Id included, rather than an
     * AddBespokeRequest.
     */
    public static final Parcelable.Creator<ModifierBespokeRequest> CREATOR = new Parcelable.Creator<ModifierBespokeRequest>() {
        @Override
        public ModifierBespokeRequest createFromParcel(Parcel source) {
            return new ModifierBespokeRequest(source);
        }

        @Override
        public ModifierBespokeRequest[] newArray(int size) {
            return new ModifierBespokeRequest[size];
        }
    };
}
