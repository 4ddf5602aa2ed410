/*
 * Request for device management. It identifies a thing by Thing_Name and Thing_Region, carries
 * identity, family and container ids, and names the operation in Device_Manager_Request, for which
 * the class offers four string constants. All eight fields are strings. writeToParcel and the
 * protected constructor move them in declaration order, and CREATOR rebuilds the object from a
 * parcel. Nothing here checks that Device_Manager_Request holds one of the constants, so any
 * string, or null, is passed on.
 */
package com.soltavan.ikohsnetbot.model.lambda;

import android.os.Parcel;
import android.os.Parcelable;


public class ConfigThingInfo implements Parcelable {

    /**
     * Region_Info : <REGION>
     * Family_Id :  <STRING>
     * Default_Container_Id : <STRING>
     * Thing_Name : <STRING>
     * Thing_Region : <STRING>
     * Device_Manager_Request : add
     */

    public static final String Device_Manage_query = "query";

    /**
     * Callers set Device_Manager_Request from these constants. The class itself compares nothing
     * against them.
     */
    public static final String Device_Manage_Add = "add";
    public static final String Device_Manage_Delete = "delete";

    public static final String Device_Manage_Rename = "rename";


    private String Identity_Id;
    private String Region_Info;
    //唯一标识码
    private String Family_Id;

    private String Default_Container_Id;

    //盒子的topic后缀
    private String Thing_Name;


    private String Thing_Region;

    /**
     * Only stored, parcelled and printed here. The class does not tie it to the rename value.
     */
    private String Thing_New_Nick_Name;

    /**
     * Calls that directly interact with the management database.
     * These calls ignore the Region_Info field
     */
    private String Device_Manager_Request;

    /**
     * Every field starts null and stays so unless its setter is called. Null fields are parcelled
     * and printed as null.
     */
    public ConfigThingInfo() {
    }

    public String getDefault_Container_Id() {
        return Default_Container_Id;
    }

    public String getDevice_Manager_Request() {
        return Device_Manager_Request;
    }

    public String getFamily_Id() {
        return Family_Id;
    }

    public String getIdentity_Id() {
        return Identity_Id;
    }

    public String getRegion_Info() {
        return Region_Info;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public String getThing_New_Nick_Name() {
        return Thing_New_Nick_Name;
    }

    public String getThing_Region() {
        return Thing_Region;
    }

    public void setDefault_Container_Id(String default_Container_Id) {
        Default_Container_Id = default_Container_Id;
    }

    public void setDevice_Manager_Request(String device_Manager_Request) {
        Device_Manager_Request = device_Manager_Request;
    }

    public void setFamily_Id(String family_Id) {
        Family_Id = family_Id;
    }

    public void setIdentity_Id(String identity_Id) {
        Identity_Id = identity_Id;
    }

    public void setRegion_Info(String region_Info) {
        Region_Info = region_Info;
    }

    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }


    public void setThing_New_Nick_Name(String thing_New_Nick_Name) {
        Thing_New_Nick_Name = thing_New_Nick_Name;
    }

    public void setThing_Region(String thing_Region) {
        Thing_Region = thing_Region;
    }

    @Override
    public String toString() {
        // Prints all eight fields; unset ones appear as null inside the quotes.
        return "ConfigThingInfo{" +
                "Identity_Id='" + Identity_Id + '\'' +
                ", Region_Info='" + Region_Info + '\'' +
                ", Family_Id='" + Family_Id + '\'' +
                ", Default_Container_Id='" + Default_Container_Id + '\'' +
                ", Thing_Name='" + Thing_Name + '\'' +
                ", Thing_Region='" + Thing_Region + '\'' +
                ", Thing_New_Nick_Name='" + Thing_New_Nick_Name + '\'' +
                ", Device_Manager_Request='" + Device_Manager_Request + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order equals the declaration order, and the protected constructor reads in the
        // same order. A new field must be added at the same position in both, or every later
        // string is read into the wrong field.
        dest.writeString(this.Identity_Id);
        dest.writeString(this.Region_Info);
        dest.writeString(this.Family_Id);
        dest.writeString(this.Default_Container_Id);
        dest.writeString(this.Thing_Name);
        dest.writeString(this.Thing_Region);
        dest.writeString(this.Thing_New_Nick_Name);
        dest.writeString(this.Device_Manager_Request);
    }

    protected ConfigThingInfo(Parcel in) {
        this.Identity_Id = in.readString();
        this.Region_Info = in.readString();
        this.Family_Id = in.readString();
        this.Default_Container_Id = in.readString();
        this.Thing_Name = in.readString();
        this.Thing_Region = in.readString();
        this.Thing_New_Nick_Name = in.readString();
        this.Device_Manager_Request = in.readString();

    }

    /**
     * CREATOR is what the Parcel framework calls to rebuild ConfigThingInfo; newArray serves typed
     * array reads.
     */
    public static final Creator<ConfigThingInfo> CREATOR = new Creator<ConfigThingInfo>() {
        @Override
        public ConfigThingInfo createFromParcel(Parcel source) {
            return new ConfigThingInfo(source);
        }

        @Override
        public ConfigThingInfo[] newArray(int size) {
            return new ConfigThingInfo[size];
        }
    };
}
