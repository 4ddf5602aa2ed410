/*
 * Holds seven strings describing a client request (region, source language code, user app, app
 * version, system version, identifier and subtype) and supports logging and parcelling. toString,
 * writeToParcel and the Parcel constructor all list the fields in the same order. The Parcel form
 * has no length or tag per field, so that order alone keeps the values apart.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionRequest implements Parcelable {
    /**
     * Every field is a plain String, may be null, and is not checked here.
     */
    private String Region;
    private String SourceLanguageCode;
    private String User_App;
    private String APP_Version;
    private String System_Version;
    private String Identifier;
    private String SubType;

    public String getAPP_Version() {
        return APP_Version;
    }

    public String getIdentifier() {
        return Identifier;
    }

    public String getRegion() {
        return Region;
    }

    public String getSourceLanguageCode() {
        return SourceLanguageCode;
    }

    public String getSubType() {
        return SubType;
    }

    public String getSystem_Version() {
        return System_Version;
    }

    public String getUser_App() {
        return User_App;
    }

    public void setAPP_Version(String APP_Version) {
        this.APP_Version = APP_Version;
    }

    public void setIdentifier(String Identifier) {
        this.Identifier = Identifier;
    }

    public void setRegion(String Region) {
        this.Region = Region;
    }

    public void setSourceLanguageCode(String SourceLanguageCode) {
        this.SourceLanguageCode = SourceLanguageCode;
    }

    public void setSubType(String SubType) {
        this.SubType = SubType;
    }

    public void setSystem_Version(String System_Version) {
        this.System_Version = System_Version;
    }

    public void setUser_App(String User_App) {
        this.User_App = User_App;
    }

    @Override
    public String toString() {
        // Null fields print as null inside the quotes, for example Region='null', so a missing
        // value and the literal text "null" look the same in logs.
        return "QuestionRequest{" +
                "Region='" + Region + '\'' +
                ", SourceLanguageCode='" + SourceLanguageCode + '\'' +
                ", User_App='" + User_App + '\'' +
                ", APP_Version='" + APP_Version + '\'' +
                ", System_Version='" + System_Version + '\'' +
                ", Identifier='" + Identifier + '\'' +
                ", SubType='" + SubType + '\'' +
                '}';
    }

    public QuestionRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order is Region, SourceLanguageCode, User_App, APP_Version, System_Version,
        // Identifier, SubType. The constructor reads in exactly this sequence.
        dest.writeString(this.Region);
        dest.writeString(this.SourceLanguageCode);
        dest.writeString(this.User_App);
        dest.writeString(this.APP_Version);
        dest.writeString(this.System_Version);
        dest.writeString(this.Identifier);
        dest.writeString(this.SubType);
    }

    /**
     * With seven strings in a row, reading them out of order raises no error; it just places each
     * value in the wrong field. Any new field must be added at the same position here and in
     * writeToParcel.
     */
    protected QuestionRequest(Parcel in) {
        this.Region = in.readString();
        this.SourceLanguageCode = in.readString();
        this.User_App = in.readString();
        this.APP_Version = in.readString();
        this.System_Version = in.readString();
        this.Identifier = in.readString();
        this.SubType = in.readString();
    }

    /**
     * Lets a Parcel or Bundle rebuild a QuestionRequest by calling the protected constructor.
     */
    public static final Creator<QuestionRequest> CREATOR = new Creator<QuestionRequest>() {
        @Override
        public QuestionRequest createFromParcel(Parcel source) {
            return new QuestionRequest(source);
        }

        @Override
        public QuestionRequest[] newArray(int size) {
            return new QuestionRequest[size];
        }
    };
}
