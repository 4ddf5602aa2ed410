/*
 * Extends a base Lambda response with two URL strings and makes the whole object Parcelable. The
 * base class's part of the parcel comes first through super, then Configuration_Page_URL and
 * Thing_Register_URL in that order. The Parcel constructor reads them back the same way, and
 * CREATOR exposes that constructor to the Android framework.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultSubmitIdentity extends BaseLambdaResponse {

    private String Configuration_Page_URL;

    private String Thing_Register_URL;

    public String getConfiguration_Page_URL() {
        return Configuration_Page_URL;
    }

    public String getThing_Register_URL() {
        return Thing_Register_URL;
    }

    public void setConfiguration_Page_URL(String Configuration_Page_URL) {
        this.Configuration_Page_URL = Configuration_Page_URL;
    }

    public void setThing_Register_URL(String thing_Register_URL) {
        Thing_Register_URL = thing_Register_URL;
    }

    @Override
    public String toString() {
        return "ResultSubmitIdentity{" +
                "Configuration_Page_URL='" + Configuration_Page_URL + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Super is written first to match super(in) in the Parcel constructor, and the two URL
        // strings follow in declaration order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.Configuration_Page_URL);
        dest.writeString(this.Thing_Register_URL);
    }

    public ResultSubmitIdentity() {
    }

    /**
     * Reads the base part, then the two URLs, mirroring writeToParcel. A URL written as null reads
     * back as null.
     */
    protected ResultSubmitIdentity(Parcel in) {
        super(in);
        this.Configuration_Page_URL = in.readString();
        this.Thing_Register_URL = in.readString();
    }

    public static final Parcelable.Creator<ResultSubmitIdentity> CREATOR = new Parcelable.Creator<ResultSubmitIdentity>() {
        @Override
        public ResultSubmitIdentity createFromParcel(Parcel source) {
            return new ResultSubmitIdentity(source);
        }

        @Override
        public ResultSubmitIdentity[] newArray(int size) {
            return new ResultSubmitIdentity[size];
        }
    };
}
