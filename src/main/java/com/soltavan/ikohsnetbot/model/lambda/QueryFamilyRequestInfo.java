/*
 * Carries an identity id and a region string as a request object that can be parcelled. The two
 * strings are written and read in the same order: identity first, region second.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryFamilyRequestInfo implements Parcelable {

    private String Identity_Id;

    private String Region_Info;

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public void setRegion_Info(String Region_Info) {
        this.Region_Info = Region_Info;
    }

    public QueryFamilyRequestInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Identity_Id goes first, and the Parcel constructor depends on that order.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Region_Info);
    }

    /**
     * Reading in the other order would swap identity and region, since both are plain strings.
     */
    protected QueryFamilyRequestInfo(Parcel in) {
        this.Identity_Id = in.readString();
        this.Region_Info = in.readString();
    }

    public static final Creator<QueryFamilyRequestInfo> CREATOR = new Creator<QueryFamilyRequestInfo>() {
        @Override
        public QueryFamilyRequestInfo createFromParcel(Parcel source) {
            return new QueryFamilyRequestInfo(source);
        }

        @Override
        public QueryFamilyRequestInfo[] newArray(int size) {
            return new QueryFamilyRequestInfo[size];
        }
    };
}
