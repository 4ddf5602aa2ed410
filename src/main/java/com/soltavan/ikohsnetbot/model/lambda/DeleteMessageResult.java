/*
 * Holds the single Request_Result string of a message-deletion reply and parcels it as one string.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {
 *
 *     "Request_Result":"success"/"fail"   // 成功或失败
 *
 * }
 */

public class DeleteMessageResult implements Parcelable {

    public DeleteMessageResult() {
    }

    /**
     * Request_Result : success/fail
     */

    private String Request_Result;

    public String getRequest_Result() {
        return Request_Result;
    }

    public void setRequest_Result(String Request_Result) {
        this.Request_Result = Request_Result;
    }

    @Override
    public String toString() {
        // If Request_Result is unset, this prints DeleteMessageResult{Request_Result='null'}.
        return "DeleteMessageResult{" +
                "Request_Result='" + Request_Result + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only one value is written, so the Parcel constructor reads exactly one string. Adding a
        // field means adding a write here and a read there at the same position.
        dest.writeString(this.Request_Result);
    }

    protected DeleteMessageResult(Parcel in) {
        this.Request_Result = in.readString();
    }

    /**
     * Android finds this by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<DeleteMessageResult> CREATOR = new Creator<DeleteMessageResult>() {
        @Override
        public DeleteMessageResult createFromParcel(Parcel source) {
            return new DeleteMessageResult(source);
        }

        @Override
        public DeleteMessageResult[] newArray(int size) {
            return new DeleteMessageResult[size];
        }
    };
}
