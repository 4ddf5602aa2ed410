/*
 * Request holding an Identity_Id and a Thing_Name, parcelled as two strings in that order and
 * rebuilt by CREATOR through the protected constructor.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class BindSTBoxRequest implements Parcelable {

    private String Identity_Id;
    private String Thing_Name;

    public BindSTBoxRequest() {
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public void setIdentity_Id(String identity_Id) {
        Identity_Id = identity_Id;
    }

    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Identity_Id is written before Thing_Name and read back the same way. Both are strings,
        // so changing the order on one side alone would swap them without failing. Neither value
        // is checked, so nulls pass through as nulls.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Thing_Name);
    }

    protected BindSTBoxRequest(Parcel in) {
        this.Identity_Id = in.readString();
        this.Thing_Name = in.readString();
    }

    public static final Parcelable.Creator<BindSTBoxRequest> CREATOR = new Parcelable.Creator<BindSTBoxRequest>() {
        @Override
        public BindSTBoxRequest createFromParcel(Parcel source) {
            return new BindSTBoxRequest(source);
        }

        @Override
        public BindSTBoxRequest[] newArray(int size) {
            return new BindSTBoxRequest[size];
        }
    };
}
