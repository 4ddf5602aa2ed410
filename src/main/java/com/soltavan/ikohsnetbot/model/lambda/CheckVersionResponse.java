/*
 * Version-check result: a status and failure reason, an upgrade flag, the current and upgrade
 * versions, a free-form Upgrade_Info map and an Upgrade_Topic. writeToParcel and the protected
 * constructor move these seven values in one fixed order: strings, then a byte for the flag, then
 * more strings, a serialized map and a final string. CREATOR uses that constructor to rebuild the
 * object.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Function    : 版本检测获取结果，如有更新，则返回升级版本号和升级topic
 *
 */

public class CheckVersionResponse implements Parcelable {

    /**
     * Request_Result : Succeed
     * Fail_Reason : <ERROR_STRING>
     * Upgrade_Flag : true
     * Upgrade_Version : 1.0.1
     */

    private String Request_Result;

    private String Fail_Reason;

    /**
     * A primitive, so it is false on a new object until setUpgrade_Flag is called, and it is never
     * null.
     */
    private boolean Upgrade_Flag;

    private String Current_Version;

    private String Upgrade_Version;

    /**
     * Keys and values are untyped Objects. They travel through Java serialization, so every entry
     * must be Serializable when the object is parcelled.
     */
    private HashMap<Object,Object> Upgrade_Info;

    private String Upgrade_Topic;

    public CheckVersionResponse() {
    }

    public String getCurrent_Version() {
        return Current_Version;
    }

    public String getFail_Reason() {
        return Fail_Reason;
    }

    public String getRequest_Result() {
        return Request_Result;
    }

    /**
     * Returns the held map itself rather than a copy, so the caller's changes show in this object.
     */
    public HashMap<Object, Object> getUpgrade_Info() {
        return Upgrade_Info;
    }

    public String getUpgrade_Topic() {
        return Upgrade_Topic;
    }

    public String getUpgrade_Version() {
        return Upgrade_Version;
    }

    public boolean isUpgrade_Flag() {
        return Upgrade_Flag;
    }

    public void setCurrent_Version(String current_Version) {
        Current_Version = current_Version;
    }

    public void setFail_Reason(String fail_Reason) {
        Fail_Reason = fail_Reason;
    }

    public void setRequest_Result(String request_Result) {
        Request_Result = request_Result;
    }

    public void setUpgrade_Flag(boolean upgrade_Flag) {
        Upgrade_Flag = upgrade_Flag;
    }

    public void setUpgrade_Info(HashMap<Object, Object> upgrade_Info) {
        Upgrade_Info = upgrade_Info;
    }

    public void setUpgrade_Topic(String upgrade_Topic) {
        Upgrade_Topic = upgrade_Topic;
    }

    public void setUpgrade_Version(String upgrade_Version) {
        Upgrade_Version = upgrade_Version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Request_Result);
        dest.writeString(this.Fail_Reason);
        // The flag is stored as one byte, 1 for true and 0 for false. The reader maps any nonzero
        // byte back to true.
        dest.writeByte(this.Upgrade_Flag ? (byte) 1 : (byte) 0);
        dest.writeString(this.Current_Version);
        dest.writeString(this.Upgrade_Version);
        // writeSerializable records a null map as null, and the matching read then returns null. A
        // map holding a non-Serializable entry makes this write throw.
        dest.writeSerializable(this.Upgrade_Info);
        dest.writeString(this.Upgrade_Topic);
    }

    protected CheckVersionResponse(Parcel in) {
        this.Request_Result = in.readString();
        this.Fail_Reason = in.readString();
        this.Upgrade_Flag = in.readByte() != 0;
        this.Current_Version = in.readString();
        this.Upgrade_Version = in.readString();
        // The cast is unchecked: readSerializable returns whatever object was serialized, and a
        // value that is not a HashMap would only fail here at the cast.
        this.Upgrade_Info = (HashMap<Object, Object>) in.readSerializable();
        this.Upgrade_Topic = in.readString();
    }

    public static final Creator<CheckVersionResponse> CREATOR = new Creator<CheckVersionResponse>() {
        @Override
        public CheckVersionResponse createFromParcel(Parcel source) {
            return new CheckVersionResponse(source);
        }

        @Override
        public CheckVersionResponse[] newArray(int size) {
            return new CheckVersionResponse[size];
        }
    };
}
