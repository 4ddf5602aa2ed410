/*
 * Holds the five string fields of an auto-response request and moves them across Android Parcels.
 * A caller fills the object through the setters. writeToParcel writes the fields in a fixed order,
 * and CREATOR rebuilds a copy through the protected constructor, which reads them back in that
 * same order. No field is checked or given a default, so any of them may be null and is parcelled
 * as null.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Function    : 获取自动回复信息对应的 对象
 */


public class AutoResponseRequest implements Parcelable {


    /**
     * SubType : <COMMON>
     * User_Region : <REGION>
     * Text : <INPUT>
     * SourceLanguageCode : us-en
     * User_Account : <EMAIL>
     */

    private String SubType;
    private String User_Region;
    private String Text;
    private String SourceLanguageCode;
    private String User_Account;

    /**
     * Leaves every field null until its setter is called.
     */
    public AutoResponseRequest() {
    }

    public String getSourceLanguageCode() {
        return SourceLanguageCode;
    }

    public String getSubType() {
        return SubType;
    }

    public String getText() {
        return Text;
    }

    public String getUser_Account() {
        return User_Account;
    }

    public String getUser_Region() {
        return User_Region;
    }

    public void setSourceLanguageCode(String sourceLanguageCode) {
        SourceLanguageCode = sourceLanguageCode;
    }

    public void setSubType(String subType) {
        SubType = subType;
    }

    public void setText(String text) {
        Text = text;
    }

    public void setUser_Account(String user_Account) {
        User_Account = user_Account;
    }

    public void setUser_Region(String user_Region) {
        User_Region = user_Region;
    }

    @Override
    public String toString() {
        // Prints every field as it stands, including Text and User_Account, so a logged request
        // shows the user's input and account string.
        return "AutoResponseRequest{" +
                "SubType='" + SubType + '\'' +
                ", User_Region='" + User_Region + '\'' +
                ", Text='" + Text + '\'' +
                ", SourceLanguageCode='" + SourceLanguageCode + '\'' +
                ", User_Account='" + User_Account + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract for the protected constructor: SubType, User_Region,
        // Text, SourceLanguageCode, User_Account. All five are strings, so swapping two writes
        // without swapping the matching reads would put the region into SubType with no error.
        dest.writeString(this.SubType);
        dest.writeString(this.User_Region);
        dest.writeString(this.Text);
        dest.writeString(this.SourceLanguageCode);
        dest.writeString(this.User_Account);
    }

    protected AutoResponseRequest(Parcel in) {
        this.SubType = in.readString();
        this.User_Region = in.readString();
        this.Text = in.readString();
        this.SourceLanguageCode = in.readString();
        this.User_Account = in.readString();
    }

    /**
     * CREATOR is the static hook the Parcel framework looks up to rebuild this class.
     * createFromParcel delegates to the protected constructor, and newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<AutoResponseRequest> CREATOR = new Parcelable.Creator<AutoResponseRequest>() {
        @Override
        public AutoResponseRequest createFromParcel(Parcel source) {
            return new AutoResponseRequest(source);
        }

        @Override
        public AutoResponseRequest[] newArray(int size) {
            return new AutoResponseRequest[size];
        }
    };
}
