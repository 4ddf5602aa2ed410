/*
 * A plain holder for six string fields, each exposed through a getter and setter with no checks,
 * so any of them stays null until its setter is called. Unlike the other models in this package it
 * does not implement Parcelable, so it cannot be placed in a Bundle or Intent as a parcel.
 */
package com.soltavan.ikohsnetbot.model.lambda;

public class UpVersionRequestInfo2 {

    private String Identity_Id;
    private String APP_Version;
    private String APP_Type;
    private String Area_Code;
    private String Thing_Name;
    private String User_Account;

    public String getAPP_Type() {
        return APP_Type;
    }

    public String getAPP_Version() {
        return APP_Version;
    }

    public String getArea_Code() {
        return Area_Code;
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public String getUser_Account() {
        return User_Account;
    }

    public void setAPP_Type(String APP_Type) {
        this.APP_Type = APP_Type;
    }

    public void setAPP_Version(String APP_Version) {
        this.APP_Version = APP_Version;
    }

    public void setArea_Code(String Area_Code) {
        this.Area_Code = Area_Code;
    }

    public void setIdentity_Id(String Identity_Id) {
        this.Identity_Id = Identity_Id;
    }

    public void setThing_Name(String Thing_Name) {
        this.Thing_Name = Thing_Name;
    }

    public void setUser_Account(String User_Account) {
        this.User_Account = User_Account;
    }

    /**
     * Prints only Thing_Name and Identity_Id under the label UpVersionRequestInfo, so the other
     * four fields never appear in log output.
     */
    @Override
    public String toString() {
        return "UpVersionRequestInfo{" +
                "Thing_Name='" + Thing_Name + '\'' +
                ", Identity_Id='" + Identity_Id + '\'' +
                '}';
    }
}
