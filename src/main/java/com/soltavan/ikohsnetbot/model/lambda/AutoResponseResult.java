/*
 * Response object for the auto-response call. It inherits Request_Result and Fail_Reason from
 * BaseLambdaResultInfo and adds one nested ResponseDataBean. Parcelling chains through the base
 * class, whose two strings come first in the parcel, followed by the nested object.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function    : 获取自动回复结果对应的 对象
 *
 */


public class AutoResponseResult extends BaseLambdaResultInfo implements Parcelable {


    /**
     * ResponseData : {"SpeechBuffer":"<BASE64>"}
     */

    private ResponseDataBean ResponseData;

    public AutoResponseResult() {
    }

    public ResponseDataBean getResponseData() {
        return ResponseData;
    }

    public void setResponseData(ResponseDataBean ResponseData) {
        this.ResponseData = ResponseData;
    }

    @Override
    public String toString() {
        return "AutoResponseResult{" +
                "ResponseData=" + ResponseData +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first; the constructor calls super(in) before reading ResponseData.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.ResponseData, flags);
    }

    protected AutoResponseResult(Parcel in) {
        super(in);
        // readParcelable needs ResponseDataBean's class loader to find the class named in the
        // parcel. A null written by writeParcelable comes back as null here.
        this.ResponseData = in.readParcelable(ResponseDataBean.class.getClassLoader());
    }

    /**
     * CREATOR builds through the protected constructor, so the base fields are restored before
     * ResponseData.
     */
    public static final Parcelable.Creator<AutoResponseResult> CREATOR = new Parcelable.Creator<AutoResponseResult>() {
        @Override
        public AutoResponseResult createFromParcel(Parcel source) {
            return new AutoResponseResult(source);
        }

        @Override
        public AutoResponseResult[] newArray(int size) {
            return new AutoResponseResult[size];
        }
    };
}
