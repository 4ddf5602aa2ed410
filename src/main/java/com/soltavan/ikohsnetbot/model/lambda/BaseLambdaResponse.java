/*
 * Pairs a Request_Result status string with a Fail_Reason string and moves both through a Parcel
 * in a fixed order, Request_Result first.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function    : aws调用结果返回信息,Request_Result   : 调用是否成功   Fail_Reason    ：调用失败原因
 *
 */

public class BaseLambdaResponse implements Parcelable {

    private String Request_Result;
    private String Fail_Reason;

    public BaseLambdaResponse() {
    }

    public String getFail_Reason() {
        return Fail_Reason;
    }

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setFail_Reason(String Fail_Reason) {
        this.Fail_Reason = Fail_Reason;
    }

    public void setRequest_Result(String Request_Result) {
        this.Request_Result = Request_Result;
    }

    @Override
    public String toString() {
        return "BaseLambdaResponse{" +
                "Request_Result='" + Request_Result + '\'' +
                ", Fail_Reason='" + Fail_Reason + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The protected constructor reads these back in the same order. Both values are strings,
        // so a swapped order on one side would silently exchange the status and the reason.
        dest.writeString(this.Request_Result);
        dest.writeString(this.Fail_Reason);
    }

    /**
     * Protected so that subclasses can chain super(in) and then read their own fields after these
     * two.
     */
    protected BaseLambdaResponse(Parcel in)  {
        this.Request_Result = in.readString();
        this.Fail_Reason = in.readString();
    }
}
