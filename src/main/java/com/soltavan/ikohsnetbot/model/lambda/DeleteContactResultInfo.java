/*
 * Holds a reply to a contact removal as two strings, Request_Result and Fail_Reason, and parcels
 * them in that order, result first and reason second.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/*
删除好友返回
*/

public class DeleteContactResultInfo implements Parcelable {

    public DeleteContactResultInfo() {
    }

    /**
     * Request_Result : success/fail
     * Fail_Reason
     */

    private String Request_Result;
    /**
     * Nothing in this class links Fail_Reason to Request_Result: both are independent strings, and
     * either one can be null.
     */
    private String Fail_Reason;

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
        return "DeleteContackResultInfo{" +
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
        // The result is written before the reason, and the Parcel constructor reads them in that
        // order, so the two methods must change together.
        dest.writeString(this.Request_Result);
        dest.writeString(this.Fail_Reason);
    }

    protected DeleteContactResultInfo(Parcel in) {
        this.Request_Result = in.readString();
        this.Fail_Reason = in.readString();
    }

    /**
     * Android finds this by name during unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<DeleteContactResultInfo> CREATOR = new Creator<DeleteContactResultInfo>() {
        @Override
        public DeleteContactResultInfo createFromParcel(Parcel source) {
            return new DeleteContactResultInfo(source);
        }

        @Override
        public DeleteContactResultInfo[] newArray(int size) {
            return new DeleteContactResultInfo[size];
        }
    };
}
