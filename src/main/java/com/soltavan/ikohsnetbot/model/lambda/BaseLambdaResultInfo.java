/*
 * Base result for the calls: a Request_Result status and a Fail_Reason string, parcelled as two
 * strings in that order. AutoResponseResult extends it and relies on these two strings being read
 * before its own data.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function    : aws调用结果返回信息,Request_Result   : 调用是否成功   Fail_Reason    ：调用失败原因
 *
 */

public class BaseLambdaResultInfo implements Parcelable {

    /**
     * Request_Result : Succeed   Succeed 调用成功  Fail: 调用失败
     * Fail_Reason : <ERROR_STRING>     错误原因
     */

    private String Request_Result;
    /**
     * Both fields stay null until set. The field comment lists Succeed and Fail as status values,
     * but nothing here checks them.
     */
    private String Fail_Reason;

    public BaseLambdaResultInfo() {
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
        return "BaseLambdaResultInfo{" +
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
        // This order must match the protected constructor and must stay at the front of any
        // subclass parcel.
        dest.writeString(this.Request_Result);
        dest.writeString(this.Fail_Reason);
    }

    protected BaseLambdaResultInfo(Parcel in)  {
        this.Request_Result = in.readString();
        this.Fail_Reason = in.readString();
    }
}
