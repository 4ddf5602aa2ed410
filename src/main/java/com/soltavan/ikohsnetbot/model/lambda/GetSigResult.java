/*
 * Adds one signature string to the fields of BaseLambdaResultInfo and parcels it after the base
 * class's data. It is the return type of WeBack_Get_User_Sig in the Lambda interface.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取聊天签名返回值
 */

public class GetSigResult extends BaseLambdaResultInfo {

    /**
     * Sig : xxxxxxxxxxxxxxxx
     */

    private String Sig;

    public String getSig() {
        return Sig;
    }

    public void setSig(String Sig) {
        this.Sig = Sig;
    }

    @Override
    public String toString() {
        // Prints only Sig, not the inherited fields.
        return "GetSigResult{" +
                "Sig='" + Sig + '\'' +
                '}';
    }

    public GetSigResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, so the Parcel constructor, which calls super(in) before reading
        // Sig, finds them in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.Sig);
    }

    protected GetSigResult(Parcel in) {
        super(in);
        this.Sig = in.readString();
    }

    /**
     * Its own CREATOR makes unparceling yield a GetSigResult, with Sig, instead of the base type.
     */
    public static final Parcelable.Creator<GetSigResult> CREATOR = new Parcelable.Creator<GetSigResult>() {
        @Override
        public GetSigResult createFromParcel(Parcel source) {
            return new GetSigResult(source);
        }

        @Override
        public GetSigResult[] newArray(int size) {
            return new GetSigResult[size];
        }
    };
}
