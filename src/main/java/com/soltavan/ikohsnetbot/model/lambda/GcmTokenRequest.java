/*
 * Holds the eight string fields reported alongside a push token and makes them Parcelable. The
 * type is the request argument of WeBack_Post_User_Push_Token in the Lambda interface.
 * writeToParcel and the Parcel constructor move all eight strings in one fixed order, which forms
 * the parcel layout.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上报设备的token
 */

public class GcmTokenRequest implements Parcelable {


    /**
     * User_App : A
     * Opt : U
     * Identifier : SDFFGTYHUJI
     * PushMsgToken : dwwwwwwwww
     * PushTool : COF
     * SystemVersion : 3.0.1
     * LocalLanguage : ENG
     * APPVersion : 1.0.0
     */

    private String User_App;
    private String Opt;
    private String Identifier;
    private String PushMsgToken;
    private String PushTool;
    private String SystemVersion;
    private String LocalLanguage;
    private String APPVersion;

    public String getUser_App() {
        return User_App;
    }

    public void setUser_App(String User_App) {
        this.User_App = User_App;
    }

    public String getOpt() {
        return Opt;
    }

    public void setOpt(String Opt) {
        this.Opt = Opt;
    }

    public String getIdentifier() {
        return Identifier;
    }

    public void setIdentifier(String Identifier) {
        this.Identifier = Identifier;
    }

    public String getPushMsgToken() {
        return PushMsgToken;
    }

    public void setPushMsgToken(String PushMsgToken) {
        this.PushMsgToken = PushMsgToken;
    }

    public String getPushTool() {
        return PushTool;
    }

    public void setPushTool(String PushTool) {
        this.PushTool = PushTool;
    }

    public String getSystemVersion() {
        return SystemVersion;
    }

    public void setSystemVersion(String SystemVersion) {
        this.SystemVersion = SystemVersion;
    }

    public String getLocalLanguage() {
        return LocalLanguage;
    }

    public void setLocalLanguage(String LocalLanguage) {
        this.LocalLanguage = LocalLanguage;
    }

    public String getAPPVersion() {
        return APPVersion;
    }

    public void setAPPVersion(String APPVersion) {
        this.APPVersion = APPVersion;
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order, with unset ones shown as null.
        return "GcmTokenRequest{" +
                "User_App='" + User_App + '\'' +
                ", Opt='" + Opt + '\'' +
                ", Identifier='" + Identifier + '\'' +
                ", PushMsgToken='" + PushMsgToken + '\'' +
                ", PushTool='" + PushTool + '\'' +
                ", SystemVersion='" + SystemVersion + '\'' +
                ", LocalLanguage='" + LocalLanguage + '\'' +
                ", APPVersion='" + APPVersion + '\'' +
                '}';
    }

    /**
     * Leaves every field null until a setter fills it.
     */
    public GcmTokenRequest() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, never file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel layout: the Parcel constructor reads the same eight strings in
        // this same order, so a new field must be added at the same position in both methods.
        dest.writeString(this.User_App);
        dest.writeString(this.Opt);
        dest.writeString(this.Identifier);
        dest.writeString(this.PushMsgToken);
        dest.writeString(this.PushTool);
        dest.writeString(this.SystemVersion);
        dest.writeString(this.LocalLanguage);
        dest.writeString(this.APPVersion);
    }

    /**
     * Mirrors writeToParcel one string at a time; because every field is a string, a mismatch in
     * order would not fail but would silently swap values between fields.
     */
    protected GcmTokenRequest(Parcel in) {
        this.User_App = in.readString();
        this.Opt = in.readString();
        this.Identifier = in.readString();
        this.PushMsgToken = in.readString();
        this.PushTool = in.readString();
        this.SystemVersion = in.readString();
        this.LocalLanguage = in.readString();
        this.APPVersion = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild a GcmTokenRequest from a parcel.
     */
    public static final Parcelable.Creator<GcmTokenRequest> CREATOR = new Parcelable.Creator<GcmTokenRequest>() {
        @Override
        public GcmTokenRequest createFromParcel(Parcel source) {
            return new GcmTokenRequest(source);
        }

        @Override
        public GcmTokenRequest[] newArray(int size) {
            // Supplies a typed array of null slots for Parcel array reads.
            return new GcmTokenRequest[size];
        }
    };
}
