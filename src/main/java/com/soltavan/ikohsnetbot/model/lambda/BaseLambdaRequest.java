/*
 * Carries the Identity_Id string that the calls need as user identity, and writes it as the only
 * value of its own parcel.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function    : aws 调用时需要用户身份信息，这里定义这些必须参数。
 *
 */

public class BaseLambdaRequest implements Parcelable {

    
    /**
     * Identity_Id : <REGION:COGNITOID>
     */

    private String Identity_Id;

    public BaseLambdaRequest() {
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    @Override
    public String toString() {
        return "BaseLambdaRequest{" +
                "Identity_Id='" + Identity_Id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A subclass that calls super.writeToParcel before its own writes, and super(in) before
        // its own reads, gets Identity_Id as the first value of its parcel.
        dest.writeString(this.Identity_Id);
    }

    protected BaseLambdaRequest(Parcel in) {
        this.Identity_Id = in.readString();
    }
}
