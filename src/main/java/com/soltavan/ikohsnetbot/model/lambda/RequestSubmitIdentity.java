/*
 * Extends a base Lambda request with an account string and a region string, and makes the combined
 * object Parcelable. The base class handles its own part of the parcel through super, and this
 * class appends its two strings after it. Both writeToParcel and the Parcel constructor must
 * therefore go through super before touching these fields.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestSubmitIdentity extends BaseLambdaRequest {

    private String User_Account;
    private String Region_Info;

    public String getRegion_Info() {
        return Region_Info;
    }

    public String getUser_Account() {
        return User_Account;
    }

    public void setRegion_Info(String Region_Info) {
        this.Region_Info = Region_Info;
    }

    public void setUser_Account(String User_Account) {
        this.User_Account = User_Account;
    }

    @Override
    public String toString() {
        super.toString();
        return "RequestSubmitIdentity{" +
                "User_Account='" + User_Account + '\'' +
                ", Region_Info='" + Region_Info + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Super goes first because the Parcel constructor calls super(in) before reading
        // User_Account and Region_Info. Both sides must consume the parcel in the same sequence.
        super.writeToParcel(dest, flags);
        dest.writeString(this.User_Account);
        dest.writeString(this.Region_Info);
    }

    public RequestSubmitIdentity() {
    }

    protected RequestSubmitIdentity(Parcel in) {
        // Java requires this call to come first, and it also means the two reads below start where
        // writeToParcel began writing this class's strings.
        super(in);
        this.User_Account = in.readString();
        this.Region_Info = in.readString();
    }

    public static final Parcelable.Creator<RequestSubmitIdentity> CREATOR = new Parcelable.Creator<RequestSubmitIdentity>() {
        @Override
        public RequestSubmitIdentity createFromParcel(Parcel source) {
            return new RequestSubmitIdentity(source);
        }

        @Override
        public RequestSubmitIdentity[] newArray(int size) {
            return new RequestSubmitIdentity[size];
        }
    };
}
