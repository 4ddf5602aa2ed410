/*
 * Mutable holder with a getter and setter for each of eight string fields, and a toString that
 * lists them all. The capitalised and underscored field names are used exactly as they stand.
 * Nothing is checked or derived here; every field stays null until its setter is called.
 */
package com.soltavan.ikohsnetbot.model;

/**
 * The Cognito developer identity of the signed-in user and the IoT endpoint of its region, as
 * fetched after sign-in and kept in AppPrefs.
 */
public class IdentityInfo {
    /**
     * The user's Cognito identity id.
     */
    private String IdentityId;
    /**
     * The id of the identity pool the identity belongs to.
     */
    private String IdentityPoolId;
    /**
     * The token issued for the identity.
     */
    private String Token;
    private String Region;
    /**
     * The IoT endpoint of the user's region.
     */
    private String EndPoin;
    private String Developer_provider_name;
    /**
     * URL named for registering a thing.
     */
    private String Thing_register_URL;
    /**
     * URL named for the configuration page.
     */
    private String Configuration_Page_URL;

    public String getIdentityId() {
        return IdentityId;
    }

    public void setIdentityId(String IdentityId) {
        this.IdentityId = IdentityId;
    }

    public String getIdentityPoolId() {
        return IdentityPoolId;
    }

    public void setIdentityPoolId(String IdentityPoolId) {
        this.IdentityPoolId = IdentityPoolId;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String Region) {
        this.Region = Region;
    }

    public String getEndPoin() {
        return EndPoin;
    }

    public void setEndPoin(String EndPoin) {
        this.EndPoin = EndPoin;
    }

    public String getDeveloper_provider_name() {
        return Developer_provider_name;
    }

    public void setDeveloper_provider_name(String Developer_provider_name) {
        this.Developer_provider_name = Developer_provider_name;
    }

    public String getThing_register_URL() {
        return Thing_register_URL;
    }

    public void setThing_register_URL(String Thing_register_URL) {
        this.Thing_register_URL = Thing_register_URL;
    }

    public String getConfiguration_Page_URL() {
        return Configuration_Page_URL;
    }

    public void setConfiguration_Page_URL(String Configuration_Page_URL) {
        this.Configuration_Page_URL = Configuration_Page_URL;
    }

    @Override
    public String toString() {
        // Lists all eight fields in declaration order, each in quotes, with null shown as "null".
        return "IdentityInfo{" +
                "IdentityId='" + IdentityId + '\'' +
                ", IdentityPoolId='" + IdentityPoolId + '\'' +
                ", Token='" + Token + '\'' +
                ", Region='" + Region + '\'' +
                ", EndPoin='" + EndPoin + '\'' +
                ", Developer_provider_name='" + Developer_provider_name + '\'' +
                ", Thing_register_URL='" + Thing_register_URL + '\'' +
                ", Configuration_Page_URL='" + Configuration_Page_URL + '\'' +
                '}';
    }
}
