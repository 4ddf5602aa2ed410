/*
 * Carries a device-operation message: four string fields plus a free-form Signaling object. The
 * public constants name the kinds of operation it describes. Values are set and read through plain
 * accessors, and toString renders all five fields for logging.
 */
package com.soltavan.ikohsnetbot.model.awsInfo;

/**
 * 描述: 设备操作Model
 **/

public class ThingHandleInfo {

    /**
     * 设备配网信息
     */
    public static final String Device_Config = "device_pair";
    /**
     * 设备共享信息
     */
    public static final String Device_Share = "device_share";
    /**
     * 设备音视频穿透
     */
    public static final String Video_Chat_Message = "rtc_signaling";

    /**
     * 设备移除信息
     */
    public static final String Device_Remove = "device_remove";

    private String Notify_Info;
    private String Admin_User_Account;
    private String Thing_Name;
    private String Thing_Region;
    /**
     * Typed as Object, so any payload shape can be stored; toString prints it through its own
     * toString.
     */
    private Object Signaling;

    public String getAdmin_User_Account() {
        return Admin_User_Account;
    }

    public String getNotify_Info() {
        return Notify_Info;
    }

    public Object getSignaling() {
        return Signaling;
    }

    public String getThing_Name() {
        return Thing_Name;
    }

    public String getThing_Region() {
        return Thing_Region;
    }

    public void setAdmin_User_Account(String admin_User_Account) {
        Admin_User_Account = admin_User_Account;
    }

    public void setNotify_Info(String notify_Info) {
        Notify_Info = notify_Info;
    }

    public void setSignaling(Object signaling) {
        Signaling = signaling;
    }

    public void setThing_Name(String thing_Name) {
        Thing_Name = thing_Name;
    }

    public void setThing_Region(String thing_Region) {
        Thing_Region = thing_Region;
    }

    @Override
    public String toString() {
        // Null fields print as the text null instead of causing an error, because string
        // concatenation converts null that way.
        return "ThingHandleInfo{" +
                "Notify_Info='" + Notify_Info + '\'' +
                ", Admin_User_Account='" + Admin_User_Account + '\'' +
                ", Thing_Name='" + Thing_Name + '\'' +
                ", Thing_Region='" + Thing_Region + '\'' +
                ", Signaling=" + Signaling +
                '}';
    }
}
